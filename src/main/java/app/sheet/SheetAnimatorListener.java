/*
 * One update listener serves two kinds of target, chosen by type. With type 0 the target is a
 * BottomSheetBehavior, and the animated float becomes the progress of its shape background. With
 * any other type the target is a TextInputLayout, and the value is passed to its S0.k.
 */
package app.sheet;

import app.shape.ShapeBackground;
import app.shape.ShapeState;

import android.animation.ValueAnimator;

import app.sheet.BottomSheetBehavior;
import app.sheet.TextInputLayout;

public final class SheetAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
	public final int type;
	public final Object target;

	public SheetAnimatorListener(final int type, final Object target) {
		this.type = type;
		this.target = target;
	}

	@Override
	public void onAnimationUpdate(final ValueAnimator animation) {
		switch (this.type) {
			case 0:
				final float value = (Float) animation.getAnimatedValue();
				final ShapeBackground materialShapeDrawable = ((BottomSheetBehavior) this.target).i;
				// A null background skips the update, and an unchanged progress is neither written
				// nor redrawn.
				if (materialShapeDrawable != null) {
					final ShapeState drawableState = materialShapeDrawable.drawableState;
					if (drawableState.progress != value) {
						drawableState.progress = value;
						materialShapeDrawable.dirty = true;
						materialShapeDrawable.invalidateSelf();
					}
				}
				break;
			// Every type other than 0 ends here, so the target must then be a TextInputLayout or
			// the cast fails.
			default:
				((TextInputLayout) this.target).S0.k((Float) animation.getAnimatedValue());
				break;
		}
	}
}
