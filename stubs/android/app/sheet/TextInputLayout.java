package app.sheet;

/**
 * Stands in for material TextInputLayout as SheetAnimatorListener's expansion step reads it: S0 is
 * its collapsing-text helper.
 */
public class TextInputLayout {
    public ExpansionHelper S0;

    /** CollapsingTextHelper: k sets the expansion fraction. */
    public static class ExpansionHelper {
        public void k(float fraction) {
        }
    }
}
