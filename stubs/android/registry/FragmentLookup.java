// Stand-in for an androidx fragment internal (copied library code only).
package registry;

public class FragmentLookup {
    public app.animation.FragmentTag findByWho(java.lang.String a0) {
        return null;
    }
}
