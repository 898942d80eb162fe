package com.bumptech.glide;

import android.view.View;

import java.util.Date;
import java.util.List;

/**
 * Statics the feed code calls: F tells whether an article's publish date is still inside the
 * 30 days that stored articles are kept, I builds the mobile-browser User-Agent the feeds are
 * fetched with.
 */
public class c_2 {
    public static boolean F(Date date) {
        return date != null && System.currentTimeMillis() - date.getTime() < 2592000000L;
    }

    public static String I(String osVersion, String model) {
        return "Mozilla/5.0 (Linux; " + osVersion + "; " + model + ") AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0.0.0 Mobile Safari/537.36";
    }

    // The library roles R8 merged into this name (stand-ins with default bodies, for copies no
    // app job reaches): androidx ViewDragHelper.Callback, which the drag callbacks in app/sheet and
    // app/ui/swipe extend, and the argument checks and registry step the billing and measurement
    // copies call.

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
