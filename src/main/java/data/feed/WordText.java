/*
 * TrimmedText that also keeps a letters-only copy and a word count, both taken from the untrimmed
 * text; isRaw is set only by the node-less constructor.
 */
package data.feed;

import org.jsoup.nodes.Node;

import java.util.HashMap;

public final class WordText extends TrimmedText {
    public boolean isRaw;
    public final HashMap entries;
    public String normalized = "";
    public final int wordCount;

    public WordText(Node node, int position, String text) {
        super(node, text);
        this.entries = new HashMap();
        this.normalized = text.replaceAll("[^\\p{L}]+", "");
        // Splits on single spaces, so "a  b" counts 3 and " a" counts 2, while trailing spaces add
        // nothing.
        this.wordCount = text.split(" ").length;
    }

    public WordText(String text) {
        super(null, text);
        this.entries = new HashMap();
        this.normalized = text.replaceAll("[^\\p{L}]+", "");
        this.wordCount = text.split(" ").length;
        this.isRaw = true;
    }
}
