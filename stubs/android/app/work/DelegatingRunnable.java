package app.work;

/**
 * Stands in for the runnable wrapper WorkManager's default thread factory hands its threads.
 */
public class DelegatingRunnable implements Runnable {
    public final Runnable delegate;

    public DelegatingRunnable(Runnable delegate) {
        this.delegate = delegate;
    }

    @Override
    public void run() {
    }
}
