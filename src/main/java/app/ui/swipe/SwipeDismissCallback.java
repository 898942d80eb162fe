package app.ui.swipe;

import android.view.View;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.lifecycle.L_2;

import com.bumptech.glide.c_2;
import app.ui.swipe.SwipeDismissBehavior;

/**
 * Horizontal drag callback. It fades the view as it moves, then settles it either one width to a
 * side or back to where it was captured.
 */
public final class SwipeDismissCallback extends c_2 {
    public final SwipeDismissBehavior behavior;
    public int activePointer;
    public int capturedLeft;

    public SwipeDismissCallback(SwipeDismissBehavior behavior) {
        this.behavior = behavior;
        // -1 means no pointer is active
        activePointer = -1;
    }

    @Override
    public boolean R(@NonNull View child, int pointerId) {
        return (
                // Accept any pointer when none is active, otherwise only the active one
                    (activePointer == -1
                    || activePointer == pointerId)
                // Finally, make sure that the view can currently be dragged
                    && behavior.r(child));
    }

    @Override
    public void K(@NonNull View child, int activePointer) {
        this.activePointer = activePointer;
        // Record the view's initial left.
        capturedLeft = child.getLeft();

        // The ViewParent of the captured View shouldn't try to intercept touch events.
        ViewParent parent = child.getParent();
        // behavior.c is true only while the disallow-intercept call runs.
        if (parent != null) {behavior.c = true;
            parent.requestDisallowInterceptTouchEvent(true);
            behavior.c = false;
        }
    }

    @Override
    public void L(int state) {
        // Drag state changes need no handling
    }

    @Override
    public void M(@NonNull View child, int left, int dy) {
        // The fade bounds are the view width scaled by behavior.f and behavior.g. For example,
        // width 200 with 0.1 and 0.6 gives 20 and 120, so a 70 px drag gives alpha 0.5.
        final float startAlphaSwipeDistance = child.getWidth() * behavior.f;
        final float endAlphaSwipeDistance = child.getWidth() * behavior.g;
        // Measured from the captured left, so drags in either direction fade the same way.
        final float distance = Math.abs(left - capturedLeft);
        if (distance <= startAlphaSwipeDistance) {
            // Swipe hasn't moved enough to affect the alpha
            child.setAlpha(1);
        } else if (distance >= endAlphaSwipeDistance) {
            // The swipe is over our limit, so the view is fully transparent
            child.setAlpha(0);
        } else {
            // We're between the elements, so calculate the fraction and
            // update the alpha
            float distanceFraction = (distance - startAlphaSwipeDistance)
                    / (endAlphaSwipeDistance - startAlphaSwipeDistance);
            child.setAlpha(Math.min(Math.max(0, 1f - (distanceFraction)), 1f));
        }
    }

    @Override
    public void N(@NonNull View child, float velocityX, float velocityY) {
        int targetLeft;
        boolean dismiss = false;
        // The pointer is released, so the next capture may take any pointer.
        activePointer = -1;

        final int childWidth = child.getWidth();
        // Any nonzero velocity decides by direction alone and ignores distance. A fling the wrong
        // way snaps back even after a long drag.
        if (velocityX != 0f) {

            // View is currently being flung, so check if its heading in the
            // same direction as the fling
            final boolean isRtl = child.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
            if (behavior.d == 2) {
                // Any direction: a view is always
                // heading in the same direction as the fling
                dismiss = true;
            } else if (behavior.d == 0) {
                // Start to end
                dismiss = isRtl ? (velocityX < 0f) : (velocityX > 0f);
            } else if (behavior.d == 1) {
                // End to start
                dismiss = isRtl ? (velocityX > 0f) : (velocityX < 0f);
            }
        } else {
            final int distance = child.getLeft() - capturedLeft;
            // For example, width 200 with behavior.e 0.5 gives a threshold of 100: a 100 px drag
            // dismisses and a 99 px drag does not.
            final int thresholdDistance = Math.round(child.getWidth() * behavior.e);
            dismiss = Math.abs(distance) >= thresholdDistance;
        }
        if (dismiss) {
            // Left / Right depends on the fling direction and the size of the left offset
            targetLeft = (velocityX < 0f || child.getLeft() < capturedLeft) ?
                    capturedLeft - childWidth : capturedLeft + childWidth;
        } else {
            // Otherwise, we'll reset back to the initial position
            targetLeft = capturedLeft;
        }
        // Now try to settle the view to the target position
        if (behavior.a.o(targetLeft, child.getTop())) {
            // Posted on the next animation frame only when the settle call returns true, and it
            // receives the dismiss outcome.
            child.postOnAnimation(new L_2(2, behavior, child, dismiss));
        } else if (dismiss && behavior.b != null) {
            // Already at the dismiss target: nothing is left to settle, so it is reported now.
            behavior.b.onDismiss(child);
        }
    }

    @Override
    public int p(@NonNull View child, int x) {
        final int min;
        final int max;
        final boolean isRtl = child.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        // The range is one view width either side of capturedLeft, cut to one side for the
        // directional modes. For example, capturedLeft 0 and width 200 with start to end in LTR
        // gives 0 to 200.
        if (behavior.d == 0) {
            // Start to end
            if (isRtl) {
                min = capturedLeft - child.getWidth();
                max = capturedLeft;
            } else {
                min = capturedLeft;
                max = capturedLeft + child.getWidth();
            }
        } else if (behavior.d == 1) {
            // End to start
            if (isRtl) {
                min = capturedLeft;
                max = capturedLeft + child.getWidth();
            } else {
                min = capturedLeft - child.getWidth();
                max = capturedLeft;
            }
        } else {
            min = capturedLeft - child.getWidth();
            max = capturedLeft + child.getWidth();
        }
        // Now constrain the value to the provided range
        return Math.min(Math.max(min, x), max);
    }

    @Override
    public int q(@NonNull View child, int y) {
        // We don't care about any y coordinate clamping
        return child.getTop();
    }

    @Override
    public int D(@NonNull View child) {
        return child.getWidth();
    }
}
