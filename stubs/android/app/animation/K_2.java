package app.animation;

/**
 * Stands in for FragmentManager.LaunchedFragmentInfo: x is the fragment's who.
 */
public class K_2 {
    public String x;
}
