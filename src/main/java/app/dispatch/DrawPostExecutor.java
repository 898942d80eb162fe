/*
 * Runs one submitted task inside the next draw of the host window's decor view, through a draw
 * listener added by attach. It holds only one task, so a second execute before a draw replaces the
 * first. The listener stays until a task runs and the host's draw report is marked, or until a
 * draw with no task comes after the 10-second deadline; then run is posted to remove it.
 */
package app.dispatch;

import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.concurrent.Executor;

public final class DrawPostExecutor implements Executor, ViewTreeObserver.OnDrawListener, Runnable {

	public final TrendItem host;
	public final long deadline;
	public boolean posted;
	public Runnable pendingTask;

	public DrawPostExecutor(TrendItem host) {
		this.host = host;
		this.deadline = SystemClock.uptimeMillis() + 10000;
		this.posted = false;
	}

	public final void attach(View vParent) {
		if (!posted) {
			posted = true;
			vParent.getViewTreeObserver().addOnDrawListener(this);
		}
	}

	@Override
	public final void execute(Runnable r) {
		pendingTask = r;
		View decorView = host.getWindow().getDecorView();
		// With the listener attached, a redraw is requested from the main thread or any other
		// thread; otherwise a kind-1 DispatchAction is posted for the next animation frame.
		if (posted) {
			if (Looper.myLooper() == Looper.getMainLooper())
				decorView.invalidate();
			else decorView.postInvalidate();
		}
		else decorView.postOnAnimation(new DispatchAction(1, this));
	}

	@Override
	public final void onDraw() {
		if (pendingTask != null) {
			pendingTask.run();
			pendingTask = null;
			DrawReportState state = host.drawReportState;
			boolean reported;
			synchronized (state.lock) {
				reported = state.reported;
			}
			if (!reported)
				return;
		}
		else if (SystemClock.uptimeMillis() <= deadline)
			return;
		posted = false;
		host.getWindow().getDecorView().post(this);
	}

	@Override
	public final void run() {
		host.getWindow().getDecorView().getViewTreeObserver().removeOnDrawListener(this);
	}
}
