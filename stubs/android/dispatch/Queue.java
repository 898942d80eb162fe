// Stand-in for a kotlinx coroutines internal (copied library code only).
package dispatch;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public class Queue {
    public static AtomicIntegerFieldUpdater RUNNING_UPDATER;
    public l5.d_2 dispatcher;

    public Runnable nextTask() {
        return null;
    }
}
