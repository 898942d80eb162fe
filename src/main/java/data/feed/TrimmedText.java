/*
 * Base for text pieces tied to a jsoup Node, which may be null, storing the text trimmed of
 * Unicode whitespace at both ends.
 */
package data.feed;

import org.jsoup.nodes.Node;

public abstract class TrimmedText {
    public final Node context;
    public String text = "";

    // Stores the text with leading and trailing whitespace code points removed.
    public TrimmedText(Node context, String value) {
        this.context = context;
        int length = value.length();
        int start;
        int codePointAt;
        // Steps by code point so surrogate pairs are never split; Character.isWhitespace excludes
        // the no-break space, so it is kept.
        for (start = 0; start < length; start += Character.charCount(codePointAt)) {
            codePointAt = value.codePointAt(start);
            if (!Character.isWhitespace(codePointAt)) {
                break;
            }
        }
        // Stopping at start makes an all-whitespace value give an empty string; "  ab \n" gives
        // start 2, length 4 and text "ab".
        while (length > start) {
            int codePointBefore = Character.codePointBefore(value, length);
            if (!Character.isWhitespace(codePointBefore)) {
                break;
            }
            length -= Character.charCount(codePointBefore);
        }
        this.text = value.substring(start, length);
    }
}
