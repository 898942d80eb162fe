/*
 * A ScrollView whose touch scrolling can be switched off through scrollingEnabled or
 * setScrollingEnabled, and which ignores key presses. When disabled, it stops intercepting touches
 * so its children keep them, and it declines the first down event so no drag of its own begins.
 */
package com.galsalix.newsfollower.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class LockableScrollView extends ScrollView {

    public boolean scrollingEnabled = true;

    public LockableScrollView(final Context context, final AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public final boolean onInterceptTouchEvent(final MotionEvent event) {
        if (!scrollingEnabled)
            return false;
        else
            return super.onInterceptTouchEvent(event);
    }

    @Override
    public final boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // Returning false without calling super leaves every key unhandled, so arrow and page keys
        // never scroll this view.
        return false;
    }

    @Override
    public final boolean onKeyUp(final int keyCode, final KeyEvent event) {
        return false;
    }

    @Override
    public final boolean onTouchEvent(final MotionEvent event) {

        final int action = event.getAction();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                if (scrollingEnabled) {
                    return super.onTouchEvent(event);
                }
                // Only reached when scrolling is disabled, so this returns false and the view does
                // not take the gesture.
                return scrollingEnabled;
            default:
                return super.onTouchEvent(event);
        }
    }

    public void setScrollingEnabled(final boolean enabled) {
        scrollingEnabled = enabled;
    }

}
