// Stand-in for androidx DialogFragment's internals as the copied dismiss runnable uses them.
package app.animation;

import android.app.Dialog;
import android.content.DialogInterface;

public class BaseDialogFragment {
    public DialogInterface.OnDismissListener dismissListener;
    public Dialog dialog;
}
