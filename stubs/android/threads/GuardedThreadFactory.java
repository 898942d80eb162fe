// Stand-in for Glide's GlideExecutor thread factory as the copied thread runnable uses it.
package threads;

public class GuardedThreadFactory {
    public boolean strictNetwork;
    public ErrorHandler errorHandler;

    /** Glide's UncaughtThrowableStrategy. */
    public interface ErrorHandler {
        void handle(Throwable error);
    }
}
