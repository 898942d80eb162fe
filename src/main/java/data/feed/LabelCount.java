/*
 * Immutable label and count pair, both assigned once in the constructor.
 */
package data.feed;

public final class LabelCount {
    public final String label;
    public final int count;

    public LabelCount(String label, int count) {
        this.label = label;
        this.count = count;
    }
}
