// Stand-in for Play services' Task implementation. Listeners run once the task is complete; a task
// that never completes never calls them. d = cancelled.
package j3;

import C4.E_2;

import java.util.concurrent.Executor;

import listener.FailureListener;

public class o_2 extends h_2 {
    public boolean d;
    public boolean complete;
    public Object result;
    public Exception exception;

    public void complete(Object result, Exception exception) {
        this.result = result;
        this.exception = exception;
        this.complete = true;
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
        if (this.complete && this.exception != null) {
            executor.execute(() -> listener.onError(this.exception));
        }
    }

    /** addOnCompleteListener, called on the main thread */
    public void k(c_2 listener) {
        if (this.complete) {
            j_2.a.execute(() -> listener.a(this));
        }
    }

    /** onSuccessTask */
    public void l(E_2 continuation) {
        if (i()) {
            continuation.a(this.result);
        }
    }
}
