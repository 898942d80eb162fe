/*
 * jsoup visitor that raises the caller-owned flag[0] based on text nodes. In mode 0 it flags any
 * text node longer than five characters; in every other mode it removes, and flags, text nodes
 * holding more than three letters. The visitor only ever sets the flag, so the caller must reset
 * it between traversals.
 */
package app.billing;

import org.jsoup.nodes.Node;
import org.jsoup.nodes.TextNode;
import org.jsoup.select.NodeVisitor;

public final class LongWordVisitor implements NodeVisitor
{
    @Override public final void head(Node node, int i)
    {
        String text;
        int count;
        switch (this.mode)
        {
            case 0:
                if (node instanceof TextNode)
                {
                    text = ((TextNode)node).text();
                    // For example, "storm" (5 characters) does not raise the flag, but "storms" (6
                    // characters) does.
                    if(text.length()>5)
                    {
                        flag[0] = true;
                    }
                }
                break;
            default:
                if (node instanceof TextNode)
                {
                    // Counts letters only: "a1 b2 c3 d" becomes "abcd", which gives 4. Over 3
                    // calls node.remove() and sets the flag.
                    text = ((TextNode)node).text().replaceAll("[^\\p{L}]+","");
                    count = text.length();
                    if(count>3)
                    {
                        node.remove();
                        flag[0] = true;
                    }
                }
                break;
        }
    }

    public final boolean[] flag;
    public final int mode;
    public LongWordVisitor(boolean[] flag, int mode)
    {
        this.mode = mode;
        this.flag = flag;
    }
}
