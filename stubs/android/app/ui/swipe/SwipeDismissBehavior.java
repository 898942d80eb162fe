package app.ui.swipe;

import android.view.View;

/**
 * Stands in for material SwipeDismissBehavior's own fields and steps, under R8's names, as
 * SwipeDismissCallback reads them.
 */
public class SwipeDismissBehavior {
    /** viewDragHelper */
    public DragHelper a;
    /** listener */
    public OnDismissListener b;
    /** requestingDisallowInterceptTouchEvent */
    public boolean c;
    /** swipeDirection */
    public int d;
    /** dragDismissThreshold */
    public float e;
    /** alphaStartSwipeDistance */
    public float f;
    /** alphaEndSwipeDistance */
    public float g;

    /** canSwipeDismissView */
    public boolean r(View view) {
        return false;
    }

    /** Told when the view is swiped away. */
    public interface OnDismissListener {
        void onDismiss(View view);
    }

    /** androidx ViewDragHelper: o is settleCapturedViewAt. */
    public static class DragHelper {
        public boolean o(int finalLeft, int finalTop) {
            return false;
        }
    }
}
