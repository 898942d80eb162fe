// Stand-in for an androidx fragment internal (copied library code only).
package app.animation;

public class FragmentManagerCompat {
    public registry.FragmentLookup fragmentStore;
    public java.util.ArrayDeque launchedFragments;

    public boolean execPendingActions(boolean a0) {
        return false;
    }

    public void prepareOptionsMenu() {
    }
}
