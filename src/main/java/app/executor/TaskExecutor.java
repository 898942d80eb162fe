/*
 * Provides one process-wide instance, made lazily by getInstance, which forwards disk work and
 * main-thread posts to its own TaskDispatcher.
 */
package app.executor;

import app.core.ExecutorBase;

public final class TaskExecutor extends ExecutorBase {
    public static final ModeExecutor sharedExecutor =
        new ModeExecutor(1);
    public static volatile TaskExecutor instance;
    public final TaskDispatcher dispatcher = new TaskDispatcher();

    public static TaskExecutor getInstance() {
        // The volatile field and the second null check under the class lock ensure that racing
        // callers create only one instance.
        if (instance == null) {
            synchronized (TaskExecutor.class) {
                if (instance == null) instance = new TaskExecutor();
            }
        }
        return instance;
    }

    public final void executeOnDiskIO(Runnable runnable) {
        dispatcher.executeOnDisk(runnable);
    }

    public final void postToMainThread(Runnable runnable) {
        dispatcher.postToMainThread(runnable);
    }
}
