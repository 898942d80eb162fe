// Stand-in for WorkManager's Worker as the copied startWork body uses it.
package app.work;

import app.future.FutureResult;

public class Worker {
    public SettableResult C;

    public WorkResult doWork() {
        return null;
    }

    public FutureResult startWork() {
        return null;
    }

    /** WorkManager's SettableFuture of the worker's result. */
    public static class SettableResult {
        public void j(Object value) {
        }

        public void k(Throwable error) {
        }

        public void l(Object future) {
        }
    }
}
