// Stand-in for ViewPager2's PageAwareAccessibilityProvider as the copied page command uses it.
package N0;

public class k_2 {
    public Pager B;

    /** ViewPager2 as the provider reads it. */
    public static class Pager {
        public boolean O;

        public void b(int item) {
        }
    }
}
