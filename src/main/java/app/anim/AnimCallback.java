/*
 * Handles three callbacks in one of two modes. For an AnimSet, c() reports the start once per run,
 * and a() counts its own calls. When that count reaches the set's item count, a() reports the end,
 * resets the count and started flag, and clears the set's running flag. For a view, c() shows the
 * view, and a() applies the stored visibility unless b() has set started.
 */
package app.anim;

import animation.AnimListener;

import android.view.View;

import com.google.android.gms.internal.play_billing.K_2;

import app.core2.ViewHolder;

// mode 0 counts the finished animations of an AnimSet, mode 1 shows a view and applies its visibility at the end
public final class AnimCallback extends K_2 {
	
	public final int mode;
	public final Object target;
	/**
	 * Mode 1 reuses this field as the visibility value to apply; mode 0 counts calls to a().
	 */
	public int counter;
	public boolean started;
	
	public AnimCallback(ViewHolder view, int visibility) {
		mode = 1;
		target = view;
		counter = visibility;
		started = false;
	}
	
	public AnimCallback(AnimSet task) {
		mode = 0;
		target = task;
		started = false;
		counter = 0;
	}

	@Override
	public final void b() {
		switch(mode) {
		case 0:
			break;
		case 1: started = true; break;
		}
	}

	@Override
	public final void a() {
		switch(mode) {
		case 0:
			counter ++;
			AnimSet task = ((AnimSet)target);
			if(counter == task.items.size()) {
				AnimListener listener = task.listener;
				if(listener != null) listener.onAnimationEnd();
				counter = 0;
				started = false;
				task.running = false;
			}
			return;
		case 1:
			if(!started) {
				((ViewHolder)target).view.setVisibility(counter);
			}
			return;
		}
	}

	@Override
	public final void c() {
		switch(mode) {
		case 0:
			if(!started) {
				started = true;
				AnimListener listener = ((AnimSet)target).listener;
				if(listener != null)
				listener.onAnimationStart();
			}
			return;
		case 1:
			((ViewHolder)target).view.setVisibility(View.VISIBLE);
			return;	
		}
	}
}
