// Stand-in for androidx ViewDragHelper.Callback, which the drag callbacks in app/sheet and
// app/ui/swipe extend, and for the argument checks and registry step the billing and measurement
// copies call (copied library code only).
package com.bumptech.glide;

import android.view.View;

import java.util.List;

public class c_2 {
    /** tryCaptureView */
    public boolean R(View child, int pointerId) {
        return false;
    }

    /** onViewCaptured */
    public void K(View capturedChild, int activePointerId) {
    }

    /** onViewDragStateChanged */
    public void L(int state) {
    }

    /** onViewPositionChanged, without the unused dx and dy */
    public void M(View changedView, int left, int top) {
    }

    /** onViewReleased */
    public void N(View releasedChild, float xvel, float yvel) {
    }

    /** clampViewPositionHorizontal */
    public int p(View child, int left) {
        return 0;
    }

    /** clampViewPositionVertical */
    public int q(View child, int top) {
        return 0;
    }

    /** getViewHorizontalDragRange */
    public int D(View child) {
        return 0;
    }

    /** getViewVerticalDragRange, without the unused child */
    public int E() {
        return 0;
    }

    public static String g(String value) {
        return value;
    }

    public static <T> T l(T value) {
        return value;
    }

    public static Object v(b_2 factories, List list) {
        return null;
    }
}
