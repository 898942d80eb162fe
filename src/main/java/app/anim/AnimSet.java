/*
 * Groups AnimTarget items so they start and stop together. start() applies the optional duration
 * and interpolator to each item's view animator, attaches the shared callback only when a listener
 * is set, and starts each animation. The callback clears running after one a() call per item.
 * cancel() stops every item.
 */
package app.anim;

import animation.AnimListener;
import animation.AnimTarget;

import android.view.View;
import android.view.animation.Interpolator;

import java.util.ArrayList;
import java.util.Iterator;

public final class AnimSet{
	public boolean running;
	public long duration;
	public Interpolator interpolator;
	public final AnimCallback callback;
	public final ArrayList items;
	public AnimListener listener;
	
	public AnimSet() {
		super();
		// Any negative value leaves each item's own duration in place.
		duration = -1L;
		callback = new AnimCallback(this);
		items = new ArrayList();
	}
	
	public final void cancel() {
		if(!running) return;
		Iterator itr = items.iterator();
		while(itr.hasNext()) {
			((AnimTarget)itr.next()).stop();
		}
		running = false;
	}
	
	public final void start() {
		if(running) return;
		Iterator itr = items.iterator();
		while(itr.hasNext()) {
			AnimTarget obj = ((AnimTarget)itr.next());
			if(duration >= 0L) obj.setDuration(duration);
			if(interpolator != null) {
				View view = (View)obj.viewRef.get();
				if(view != null) view.animate().setInterpolator(interpolator);
			}
			if(listener != null) obj.setCallback(callback);
			View view = (View)obj.viewRef.get();
			if(view != null) view.animate().start();
		}
		running = true;
	}
}
