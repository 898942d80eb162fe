/*
 * Runs work on a fixed pool of four disk threads named by NamedThreadFactory, and posts work to
 * the main thread through a Handler made on first use. The handler is built once under lock and
 * published through the volatile field.
 */
package app.executor;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import app.core.ExecutorBase;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class TaskDispatcher extends ExecutorBase {

    public final Object lock = new Object();
    public final ExecutorService executor =
            Executors.newFixedThreadPool(4, new NamedThreadFactory(this));
    public volatile Handler mainHandler;

    public static Handler createHandler(Looper looper) {
        if (Build.VERSION.SDK_INT >= 28) {
            return AsyncHandlerApi28.create(looper);
        }

        // Older releases: reach the (Looper, Callback, async) constructor reflectively
        try {
            Constructor<Handler> constructor =
                    Handler.class.getDeclaredConstructor(
                            Looper.class, Handler.Callback.class, Boolean.TYPE);
            return constructor.newInstance(looper, null, true);
        } catch (IllegalAccessException ignored) {

        } catch (InstantiationException ignored) {

        } catch (NoSuchMethodException ignored) {

        } catch (InvocationTargetException ignored) {

        }
        // Any reflective failure falls back to an ordinary, non-async Handler on the same looper.
        return new Handler(looper);
    }

    public final void executeOnDisk(Runnable runnable) {
        executor.execute(runnable);
    }

    public final boolean isMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    public final void postToMainThread(Runnable runnable) {
        // The unlocked read avoids taking the lock once the handler exists, and the second check
        // under the lock keeps two racing threads from each building one.
        if (mainHandler == null) {
            synchronized (lock) {
                if (mainHandler == null) {
                    mainHandler = createHandler(Looper.getMainLooper());
                }
            }
        }
        mainHandler.post(runnable);
    }
}
