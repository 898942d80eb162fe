package t;

/**
 * Stands in for androidx.concurrent CallbackToFutureAdapter.SafeFuture: y is its resolvable
 * delegate.
 */
public class j_2 {
    public Delegate y;

    /** AbstractResolvableFuture: cancel, j sets an exception, i sets a value. */
    public static class Delegate {
        public boolean cancel(boolean mayInterrupt) {
            return false;
        }

        public boolean j(Throwable throwable) {
            return false;
        }

        public boolean i(Object value) {
            return false;
        }
    }
}
