package app.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import java.util.Objects;

import app.dispatch2.MessageHandler;

/**
 * Base for dialogs that may own a workerThread, which is stopped in O.
 */
public abstract class ThreadedDialog extends app.animation.m_2 {

    public static final int DEFAULT_STATE = 0;

    public final MessageHandler handler;
    {
        // Bound to the main looper, so its messages are handled on the UI thread.
        handler = new MessageHandler(this, Looper.getMainLooper(), 9);
    }

    public HandlerThread workerThread;

    public String message;

    @Override
    public View N(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Dialog dialog = this.C0;
        Objects.requireNonNull(dialog);
        if (dialog.getWindow() != null) {
            this.C0.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            this.C0.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        this.C0.setCanceledOnTouchOutside(false);
        this.j0();
        // Returns no view, so a subclass must override N to supply its own layout.
        return null;
    }

    @Override
    public final void O() {
        this.Z = true;
        if (workerThread != null) {
            // The field is cleared after quit, so a second call skips this block.
            workerThread.quit();
            workerThread = null;
        }
        if (G())
            g0();
    }

}
