/*
 * A daemon HandlerThread that starts itself when constructed. It routes message 100 to a kind-0
 * MessageHandlerCallback, which runs the stored callback on this thread and then sends 101 to
 * timeoutHandler on the main looper.
 */
package app.billing;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import app.dispatch2.MessageHandler;

public final class CallbackThread extends HandlerThread {
    public BillingWorkerCallback callback;
    public final Handler workHandler;
    public final MessageHandler timeoutHandler = new MessageHandler(this, Looper.getMainLooper(), 15);

    public CallbackThread(String str) {
        super(str);
        MessageHandlerCallback handlerCallback = new MessageHandlerCallback(0, this);
        setDaemon(true);
        start();
        // start() must come first, because getLooper waits for the running thread's looper.
        this.workHandler = new Handler(getLooper(), handlerCallback);
    }

    /**
     * While a message 100 is still pending, a further call is dropped, and so is its callback.
     */
    public final synchronized void schedule(BillingWorkerCallback callback) {
        if (!this.workHandler.hasMessages(100)) {
            this.callback = callback;
            this.workHandler.sendEmptyMessage(100);
        }
    }

    /** Runs the task on this thread, after the work already queued. */
    public final void execute(Runnable task) {
        this.workHandler.post(task);
    }
}
