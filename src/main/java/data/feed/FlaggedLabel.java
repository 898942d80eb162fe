/*
 * Holds a name and level fixed at construction, with an active flag that callers may change.
 */
package data.feed;

public final class FlaggedLabel {
    public boolean active;
    public final String name;
    public final int level;

    public FlaggedLabel(int level, String name, boolean active) {
        this.name = name;
        this.level = level;
        this.active = active;
    }
}
