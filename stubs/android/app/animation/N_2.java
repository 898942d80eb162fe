package app.animation;

import java.util.ArrayDeque;

/**
 * Stands in for androidx FragmentManager's own state as SwitchCallbackAdapter kind 8 (its
 * permission-result callback) reads it: C the launched fragments, c the fragment store. The app
 * uses the real FragmentManager.
 */
public class N_2 {
    public final ArrayDeque C = new ArrayDeque();
    public X0.h_2 c;
}
