// Stand-in for an androidx fragment internal (copied library code only).
package app.animation;

import java.util.ArrayDeque;
import registry.FragmentLookup;

public class FragmentManagerCompat {
    public FragmentLookup fragmentStore;
    public ArrayDeque launchedFragments;

    public boolean execPendingActions(boolean a0) {
        return false;
    }

    public void prepareOptionsMenu() {
    }
}
