/*
 * Confirmation dialog built on StatusDialog. onCreate sets the layout, tag and click-listener
 * fields that the base class reads. onViewCreated labels the two buttons and fills the message
 * from messageResId. onClick turns a press into 1 for the positive button or 0 for the negative
 * one, and passes it to callback4.onSelect.
 */
package app.dialog;

import com.galsalix.newsfollower.R;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

public class DeleteDialog extends StatusDialog implements View.OnClickListener {
    /**
     * Receives the answer. While it is null, clicks do nothing at all, not even dismiss the
     * dialog.
     */
    public StatusListener callback4;
    /**
     * String resource shown as the message. A caller can replace the default before the view is
     * created, since onViewCreated reads it.
     */
    public int messageResId = R.string.delete_item_message;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.layoutRes = R.layout.delete_dialog;
        this.tag = "deleteDialog";
        this.clickListener = this;
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                        final Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        if (dialog != null) {
            getDialog().getWindow().requestFeature(1);
            // Cancelling by outside touch and by the back key is turned off, so the dialog closes
            // only through onClick.
            getDialog().setCanceledOnTouchOutside(false);

            setCancelable(false);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public final void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.setPrimaryText(R.string.delete);
        this.setSecondaryText(R.string.cancel);

        final TextView textView = view.findViewById(R.id.message_textview);
        textView.setText(getString(this.messageResId));
    }

    @Override
    public final void onClick(final View view) {
        // The default 0 stands for the negative button. An id matching neither button returns
        // after dismissal without calling back.
        int primaryButton = 0;
        if (this.callback4 != null) {
            if (isAdded()) {
                dismissIfAdded();
            }
            if (view.getId() == R.id.button_positive) {
                // the primary (positive) button
                primaryButton = 1;
            } else if (view.getId() != R.id.button_negative) {
                return;
            }
            this.callback4.onSelect(primaryButton);
        }
    }
}
