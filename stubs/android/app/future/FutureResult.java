// Stand-in for Guava's ListenableFuture as the copied WorkManager code uses it.
package app.future;

import java.util.concurrent.Executor;

public class FutureResult {
    public void addListener(Runnable listener, Executor executor) {
    }
}
