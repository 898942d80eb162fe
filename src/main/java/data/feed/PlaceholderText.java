/*
 * TrimmedText whose text is always empty, carrying a fixed order and a mutable counter.
 */
package data.feed;

import org.jsoup.nodes.Node;

public final class PlaceholderText extends TrimmedText {
    public int counter;
    public final int order;

    public PlaceholderText(Node node, int position, int order) {
        super(node, "");
        this.order = order;
    }
}
