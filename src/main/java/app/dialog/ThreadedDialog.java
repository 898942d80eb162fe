/*
 * A base for dialogs that have no title and cannot be cancelled, with a transparent window. Each
 * instance gets a MessageHandler bound to the main looper when it is built. A subclass may attach
 * a HandlerThread, which onDestroy quits. The message field carries text for subclasses such as
 * MessageDialog.
 */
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

import androidx.fragment.app.DialogFragment;

import java.util.Objects;

import app.dispatch2.MessageHandler;

/**
 * Base for dialogs that may own a workerThread, which is stopped in onDestroy.
 */
public abstract class ThreadedDialog extends DialogFragment {

    public static final int DEFAULT_STATE = 0;

    public final MessageHandler handler;
    {
        // The handler is built in an instance initializer, so it exists before any lifecycle call.
        // Because it is bound to the main looper, its messages run on the UI thread.
        handler = new MessageHandler(this, Looper.getMainLooper(), 9);
    }

    public HandlerThread workerThread;

    /**
     * Read by MessageDialog to choose its layout. Null selects the layout without message text.
     */
    public String message;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Dialog dialog = this.getDialog();
        Objects.requireNonNull(dialog);
        if (dialog.getWindow() != null) {
            this.getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            this.getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        this.getDialog().setCanceledOnTouchOutside(false);
        this.setCancelable(false);
        // Returns no view, so a subclass must override onCreateView to supply its own layout.
        return null;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (workerThread != null) {
            // Quitting stops the worker's looper. Clearing the field means a repeated onDestroy
            // skips this step.
            workerThread.quit();
            workerThread = null;
        }
        // The dialog is closed only while the fragment is still attached, because dismiss needs it
        // attached.
        if (isAdded())
            dismiss();
    }

}
