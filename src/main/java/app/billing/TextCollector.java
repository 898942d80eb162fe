/*
 * jsoup visitor for gathering text: the caller passes a StringBuilder, traverses a tree with this
 * visitor, and then reads the builder. Texts are joined with no separator, so nodes "Hello" and
 * "world" give "Helloworld". Each TextNode.text() is whitespace-normalized by jsoup before it is
 * appended.
 */
package app.billing;

import org.jsoup.nodes.Node;
import org.jsoup.nodes.TextNode;
import org.jsoup.select.NodeVisitor;

/**
 * Appends the text of every TextNode to the shared builder. All three modes do the same.
 */
public final class TextCollector implements NodeVisitor
{
    @Override public final void head(Node node, int i)
    {
        switch (this.mode)
        {
            case 0:
                if (node instanceof TextNode)
                {
                    builder.append(((TextNode)node).text());
                }
                break;
            case 1:
                if (node instanceof TextNode)
                {
                    builder.append(((TextNode)node).text());
                }
                break;
            default:
                if (node instanceof TextNode)
                {
                    builder.append(((TextNode)node).text());
                }
                break;
        }
    }
    public final int mode;
    public TextCollector(StringBuilder builder, int mode)
    {
        this.mode = mode;
        this.builder = builder;
    }
    public final StringBuilder builder;
}
