/*
 * TrimmedText that keeps the trimmed text plus a mutable index.
 */
package data.feed;

import org.jsoup.nodes.Node;

public final class PlainText extends TrimmedText {
    public int index;

    public PlainText(Node node, String text) {
        super(node, text);
    }
}
