/*
 * Drag callback for a BottomSheetBehavior, extending com.bumptech.glide.c_2. R decides whether a
 * touched view is accepted, q keeps the vertical position between sheet.y() and E(), and p holds
 * the horizontal position fixed. M forwards each new top to sheet.u, and N picks a code on release
 * that it hands to sheet.F. Every decision reads fields of the one shared sheet.
 */
package app.sheet;

import android.view.View;

import app.sheet.BottomSheetBehavior;

import java.lang.ref.Reference;

import app.util.ClampUtils;

public final class SheetDragCallback extends com.bumptech.glide.c_2 {

	public final BottomSheetBehavior sheet;

	public SheetDragCallback(final BottomSheetBehavior sheet) {
		this.sheet = sheet;
	}

	@Override
	public final boolean R(final View view, final int pointerId) {
		final BottomSheetBehavior b = this.sheet;
		final int state = b.L;
		if (state == 1) {
			return false;
		}
		if (b.a0) {
			return false;
		}
		if (state == 3
				&& b.Y == pointerId) {
			View scrollingChild;
			Object ref;
			ref = b.V
				!= null
				?
				((Reference) b.V)
				.get()
				:
				null;

			scrollingChild = (View)
				ref;

			if (scrollingChild != null && scrollingChild.canScrollVertically(-1)) {
				return false;
			}
		}
		System.currentTimeMillis();
		final Reference viewRef = sheet.U;
		return viewRef != null && viewRef.get() == view;
	}

	@Override
	public final int q(final View child, final int y) {
		// Example: with y() at 100 and E() at 800, a drag to 50 stays at 100 and a drag to 900
		// stops at 800.
		return ClampUtils.clamp(
				y,
				this.sheet.y(),
				this.E()
		);
	}

	@Override
	public final int E() {
		final BottomSheetBehavior bottomSheetBehavior = this.sheet;
		if (bottomSheetBehavior.I) {
			return bottomSheetBehavior.T;
		}
		return bottomSheetBehavior.G;
	}

	@Override
	public final void L(final int state) {
		if (state == 1) {
			final BottomSheetBehavior bottomSheetBehavior = this.sheet;
			if (bottomSheetBehavior.K) {
				bottomSheetBehavior.D(1);
			}
		}
	}

	@Override
	public final void M(final View changedView, final int left, final int top) {
		this.sheet.u(top);
	}

	@Override
	public final void N(final View releasedChild, final float xvel, final float yvel) {
		// Choose the state to settle into from the release velocity and the sheet's position
		int targetState = 6;
		final BottomSheetBehavior behavior = this.sheet;
		// A negative yvel gives 3 when b is set; without b it gives 3 only if the top is at or
		// above E, and otherwise 6 stays.
		if (!(yvel < 0.0F)) {
			if (behavior.I && behavior.E(releasedChild, yvel)) {
				if (!(Math.abs(xvel) < Math.abs(yvel)) || !(yvel > behavior.d)) {
					final int top = releasedChild.getTop();
					final int hiddenOffset = behavior.T;
					if (top <= (behavior.y() + hiddenOffset) / 2) {
						if (behavior.b || Math.abs(releasedChild.getTop() - behavior.y()) < Math.abs(releasedChild.getTop() - behavior.E)) {
							targetState = 3;
						}
					} else {
						targetState = 5;
					}
				} else {
					targetState = 5;
				}
			} else if (yvel != 0.0F && !(Math.abs(xvel) > Math.abs(yvel))) {
				int top;
				if (behavior.b || Math.abs((top = releasedChild.getTop()) - behavior.E) >= Math.abs(top - behavior.G)) {
					targetState = 4;
				}
			} else {
				// Zero or mostly horizontal velocity settles by position alone. With b set, the
				// nearer of D and G picks 3 or 4. Without b, different comparisons against E and G
				// apply, and 6 remains when neither holds.
				final int top = releasedChild.getTop();
				if (behavior.b) {
					if (Math.abs(top - behavior.D) < Math.abs(top - behavior.G)) {
						targetState = 3;
					} else {
						targetState = 4;
					}
				} else {
					final int halfExpandedOffset = behavior.E;
					if (top < halfExpandedOffset) {
						if (top < Math.abs(top - behavior.G)) {
							targetState = 3;
						}
					} else if (Math.abs(top - halfExpandedOffset) >= Math.abs(top - behavior.G)) {
						targetState = 4;
					}
				}
			}
		} else if (!behavior.b) {
			final int top = releasedChild.getTop();
			System.currentTimeMillis();
			if (top <= behavior.E) {
				targetState = 3;
			}
		} else {
			targetState = 3;
		}
		// 6, the starting value, is passed when no branch replaced it.
		behavior.F(
				targetState,
				releasedChild,
				true
		);
	}

	@Override
	public final int p(final View child, final int left) {
		// Returning the current left means horizontal drags never move the view.
		return child.getLeft();
	}

}
