/*
 * Immutable pairing of a string label with an int count.
 */
package data.feed;

public final class KeyCount {
    public final int count;
    public final String label;

    public KeyCount(String label, int count) {
        this.count = count;
        this.label = label;
    }
}
