// Stand-in for an androidx fragment internal (copied library code only).
package app.animation;

import android.content.Intent;

public class FragmentTag {
    public FragmentHost host;

    public void deliverResult(int a0, int a1, Intent a2) {
    }

    public FragmentHost requireActivity() {
        return null;
    }
}
