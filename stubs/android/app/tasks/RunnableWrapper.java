package app.tasks;

/**
 * Stands in for the merged runnable (built as (runnable, kind)) whose kind 0 is the arch
 * disk-IO thread factory's wrapper, as NamedThreadFactory builds it.
 */
public class RunnableWrapper implements Runnable {
    public final Runnable runnable;
    public final int kind;

    public RunnableWrapper(Runnable runnable, int kind) {
        this.runnable = runnable;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
