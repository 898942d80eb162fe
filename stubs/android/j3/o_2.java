// Stand-in for Play services' Task implementation. Complete listeners run on the main thread once
// the task is complete; d = cancelled.
package j3;

import C4.E_2;

import java.util.ArrayList;
import java.util.concurrent.Executor;

import listener.FailureListener;

public class o_2 extends h_2 {
    public boolean d;
    public boolean complete;
    public Object result;
    public Exception exception;

    private final ArrayList<c_2> waiting = new ArrayList<>();

    public void complete(Object result, Exception exception) {
        this.result = result;
        this.exception = exception;
        this.complete = true;
        for (c_2 listener : waiting) {
            j_2.a.execute(() -> listener.a(this));
        }
        waiting.clear();
    }

    @Override
    public boolean i() {
        return this.complete && !this.d && this.exception == null;
    }

    @Override
    public Object g() {
        return this.result;
    }

    @Override
    public Exception f() {
        return this.exception;
    }

    /** addOnFailureListener */
    public void b(Executor executor, FailureListener listener) {
        // Listeners added before failure are dropped here; Play services calls them once the task
        // fails.
        if (this.complete && this.exception != null) {
            executor.execute(() -> listener.onError(this.exception));
        }
    }

    /** addOnCompleteListener, called on the main thread */
    public void k(c_2 listener) {
        if (this.complete) {
            j_2.a.execute(() -> listener.a(this));
        } else {
            waiting.add(listener);
        }
    }

    /** onSuccessTask */
    public void l(E_2 continuation) {
        // Returns no task and never waits, unlike Play services' onSuccessTask.
        if (i()) {
            continuation.a(this.result);
        }
    }
}
