package X0;

/**
 * Stands in for androidx FragmentStore: l finds a fragment by its who.
 */
public class h_2 {
    public Object l(String who) {
        return null;
    }
}
