/*
 * jsoup visitor whose work depends on mode, and which shares results with the caller through flags
 * and the untyped state object. In mode 0, state is a List<WordText>. Links the parser reports as
 * removed and lacking substantial text are recorded in parser.imageBlocks and raise flags[0].
 * Other links go to parser.checkLink with a ComponentAdapter wrapping this visitor. Any non-blank
 * text node deletes from the list every word it contains. In other modes, state is a boolean
 * array: an img node sets flags[0] and a p node sets state[0].
 */
package app.billing;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Node;
import org.jsoup.nodes.TextNode;

import app.adapter.ComponentAdapter;

import data.feed.WordText;

import java.util.List;
import org.jsoup.select.NodeVisitor;
import java.util.ListIterator;

public final class NodeFilter implements NodeVisitor
{
    public final NewsContentCleaner parser;
    public final boolean[] flags;
    public final Object state;
    public final int mode;

    public NodeFilter(NewsContentCleaner parser, boolean[] flags, Object state, int mode)
    {
        this.flags = flags;
        this.mode = mode;
        this.parser = parser;
        this.state = state;
    }

    @Override
    public final void head(Node node, int i)
    {
        String name;
        String text;
        int codePoint;
        int len;
        int idx;
        WordText word;
        ListIterator<WordText> iterator;
        switch (this.mode)
        {
            case 0:
                if (node.nodeName().equals("a"))
                {
                    if (NewsContentCleaner.isRemoved(parser, node))
                    {
                        if(!parser.hasSubstantialText(node))
                        {
                            // Checking contains first keeps each link in imageBlocks only once,
                            // even if it is visited again.
                            if (!parser.imageBlocks.contains(node))
                            {
                                parser.imageBlocks.add(node);
                            }
                            flags[0] = true;
                        }
                    }
                    else
                    {
                        parser.checkLink(node, new ComponentAdapter(23, this));
                    }
                }
                else if (node instanceof TextNode)
                {
                    // Re-parsing the node's escaped HTML and taking text() yields plain text with
                    // entities decoded and whitespace normalized.
                    text = Jsoup.parse(node.outerHtml(), "").text();
                    len = text.length();
                    idx = 0;
                    // The loop only checks for any non-whitespace code point; it prunes at the
                    // first one and breaks, so blank nodes leave the list untouched. Stepping by
                    // charCount keeps surrogate pairs together.
                    while (idx < len)
                    {
                        codePoint = Character.codePointAt(text, idx);
                        if (!Character.isWhitespace(codePoint))
                        {
                            // Removes through the iterator, so the list can shrink during the
                            // walk. contains is a substring test, so the text "storms" also
                            // removes the word "storm".
                            iterator = ((List<WordText>)this.state).listIterator(((List<WordText>)this.state).size());
                            while (iterator.hasPrevious())
                            {
                                word = iterator.previous();
                                if(text.contains(word.text))
                                {
                                    iterator.remove();
                                }
                            }
                            break;
                        }
                        idx += Character.charCount(codePoint);
                    }
                }
                break;
            default:
                name = node.nodeName();
                if (name.equals("img"))
                {
                    flags[0] = true;
                }
                else if (name.equals("p"))
                {
                    ((boolean[])this.state)[0] = true;
                }
                break;
        }
    }
}
