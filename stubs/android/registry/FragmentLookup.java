// Stand-in for an androidx fragment internal (copied library code only).
package registry;

import app.animation.FragmentTag;

public class FragmentLookup {
    public FragmentTag findByWho(String a0) {
        return null;
    }
}
