package app.executor;

import java.util.concurrent.Executor;

/**
 * Stands in for ArchTaskExecutor's static main-thread and IO executors, built as (mode).
 */
public class ModeExecutor implements Executor {
    public final int mode;

    public ModeExecutor(int mode) {
        this.mode = mode;
    }

    @Override
    public void execute(Runnable command) {
    }
}
