package app.executor;

import android.os.Handler;
import android.os.Looper;

/**
 * Stands in for androidx DefaultTaskExecutor.Api28Impl: an asynchronous main-thread handler.
 */
public class AsyncHandlerApi28 {
    public static Handler create(Looper looper) {
        return Handler.createAsync(looper);
    }
}
