/*
 * Option set whose level is fixed by the constructor used: the caller's value, 11 with active set
 * for the no-argument form, or 10 with verbose and strict.
 */
package data.feed;

public final class Options {
    public boolean selected;
    public final int level;
    public String verbose;
    public String note;
    public boolean active;
    public boolean strict;

    public Options(int level, String verbose, String note) {
        this.level = level;
        this.verbose = verbose;
        this.note = note;
    }

    public Options() {
        this.level = 11;
        this.active = true;
    }

    public Options(String verbose, boolean strict) {
        this.level = 10;
        this.verbose = verbose;
        this.strict = strict;
    }
}
