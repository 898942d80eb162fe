// Stand-in for a kotlinx coroutines internal (copied library code only).
package dispatch;

public class Queue {
    public static java.util.concurrent.atomic.AtomicIntegerFieldUpdater RUNNING_UPDATER;
    public l5.d_2 dispatcher;

    public java.lang.Runnable nextTask() {
        return null;
    }
}
