package app.animation;

/**
 * Stands in for FragmentManager.LaunchedFragmentInfo: x is the fragment's who, y its request code.
 */
public class K_2 {
    public String x;
    public int y;
}
