/*
 * jsoup visitor with two modes sharing one untyped keywords field. In mode 0 it is an int[], and
 * element 0 collects text lengths; for example, nodes of 3 and 4 characters give 7. In other modes
 * it is a List<WordText>. Removed links without substantial text are replaced by an empty a
 * element, and other links go to parser.checkLink with a d2_2 callback (case 22). Every visited
 * node's text then deletes the list words it contains.
 */
package app.billing;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Node;
import org.jsoup.nodes.TextNode;

import com.google.android.gms.internal.measurement.d2_2;

import data.feed.WordText;

import java.util.List;
import java.util.ListIterator;
import org.jsoup.nodes.Element;
import org.jsoup.select.NodeVisitor;

public final class TextNodeVisitor implements NodeVisitor
{
    @Override public final void head(Node node, int i)
    {
        if(mode == 0)
        {
            // adds up the length of all text nodes
            if (node instanceof TextNode)
            {
                int[] totalLength = (int[])keywords;
                totalLength[0] += ((TextNode)node).text().length();
            }
            return;
        }

        if (node.nodeName().equals("a"))
        {
            if(NewsContentCleaner.isRemoved(parser, node))
            {
                if(!parser.hasSubstantialText(node))
                {
                    // The empty element drops the link's text and attributes but keeps an a tag in
                    // its place.
                    node.replaceWith(new Element("a"));
                }
            }
            else
            {
                parser.checkLink(node, new d2_2(this, node, 22));
            }
        }

        // This runs for every node, not only text nodes, so an element's whole subtree text prunes
        // the list at its head.
        String text = Jsoup.parse(node.outerHtml(),"").text();
        List<WordText> wordTextList = (List<WordText>)keywords;
        ListIterator<WordText> iterator = wordTextList.listIterator(wordTextList.size());
        while (iterator.hasPrevious())
        {
            WordText element = iterator.previous();
            if(text.contains(element.text))
            {
                iterator.remove();
            }
        }
    }

    public final NewsContentCleaner parser;
    public final int mode;
    public final Object keywords;
    public TextNodeVisitor(NewsContentCleaner parser, Object keywords, int mode)
    {
        this.mode = mode;
        this.parser = parser;
        this.keywords = keywords;
    }
}
