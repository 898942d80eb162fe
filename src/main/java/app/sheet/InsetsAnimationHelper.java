/*
 * Moves a view vertically while a window insets animation runs, easing its translationY from
 * offset to 0 as the animation's fraction rises. Only the first animation in the list whose type
 * mask includes 0x8 is used, and the rest are ignored.
 */
package app.sheet;

import app.insets.InsetsAnimation;
import app.insets.InsetsCompat;

import app.anim.InterpolationUtils;

import android.view.View;
import android.view.WindowInsets;

import java.util.List;

public final class InsetsAnimationHelper {
	public final View view;
	public int startOffset;
	public int offset;
	public final int[] location;
	public WindowInsets lastInsets;

	public InsetsAnimationHelper(final View view) {
		this.location = new int[2];
		this.view = view;
	}

	public final void applyInsets(final InsetsCompat insets,
			final List list) {
		for (final InsetsAnimation animation : (List<InsetsAnimation>) list) {
			if ((animation.impl.getTypeMask() & 0x8)
					!= 0) {
				// Example: with offset 120 and fraction 0.25, linear interpolation gives 90, and
				// at fraction 1 the view rests at 0.
				final float translation = InterpolationUtils.lerp(
						this.offset,
						0,
						animation.impl.getFraction()
				);
				this.view.setTranslationY(translation);
				break;
			}
		}
	}

}
