package app.sheet;

import android.view.View;

import java.lang.ref.Reference;

/**
 * Stands in for material BottomSheetBehavior's own fields and steps, under R8's names, as the
 * bottom-sheet copies in this package read them. The app's sheets use the real behavior.
 */
public class BottomSheetBehavior {
    /** state */
    public int L;
    /** activePointerId */
    public int Y;
    /** nestedScrollingChildRef */
    public Reference V;
    /** viewRef */
    public Reference U;
    /** touchingScrollingChild */
    public boolean a0;
    /** hideable */
    public boolean I;
    /** skipCollapsed */
    public boolean J;
    /** draggable */
    public boolean K;
    /** fitToContents */
    public boolean b;
    /** peekHeight */
    public int e;
    /** parentHeight */
    public int T;
    /** collapsedOffset */
    public int G;
    /** halfExpandedOffset */
    public int E;
    /** fitToContentsOffset */
    public int D;
    /** significantVelocityThreshold */
    public float d;
    /** materialShapeDrawable */
    public app.shape.ShapeBackground i;

    /** getExpandedOffset */
    public int y() {
        return 0;
    }

    /** setStateInternal */
    public void D(int state) {
    }

    /** dispatchOnSlide */
    public void u(int top) {
    }

    /** shouldHide */
    public boolean E(View child, float yvel) {
        return false;
    }

    /** startSettling */
    public void F(int state, View child, boolean isReleasingView) {
    }
}
