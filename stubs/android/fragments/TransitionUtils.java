// Stand-in for androidx.fragment's FragmentTransition view-visibility helper.
package fragments;

import java.util.ArrayList;

public class TransitionUtils {
    public static void setVisibility(ArrayList views, int visibility) {
    }
}
