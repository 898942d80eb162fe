package androidx.lifecycle;

import android.view.View;

/**
 * Stands in for the merged runnable (built as (kind, ...)) whose kind 2 is material
 * SwipeDismissBehavior's SettleRunnable, as SwipeDismissCallback posts it.
 */
public class L_2 implements Runnable {
    public final int kind;
    public final Object target;
    public final View view;
    public final boolean flag;

    public L_2(int kind, Object target, View view, boolean flag) {
        this.kind = kind;
        this.target = target;
        this.view = view;
        this.flag = flag;
    }

    @Override
    public void run() {
    }
}
