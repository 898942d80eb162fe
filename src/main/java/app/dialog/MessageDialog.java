/*
 * A message dialog the user cannot cancel, built on ThreadedDialog. Its layout depends on whether
 * the message field is set. The caller must assign message before the view is created, because
 * onCreateView and onViewCreated both read it.
 */
package app.dialog;

import com.galsalix.newsfollower.R;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import java.util.Objects;

public class MessageDialog extends ThreadedDialog {

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // super.onCreateView is not called, so the title, background and cancel setup is repeated
        // here.
        Dialog dialog = this.getDialog();
        Objects.requireNonNull(dialog);
        if (dialog.getWindow() != null) {
            this.getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            this.getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        this.getDialog().setCanceledOnTouchOutside(false);
        this.setCancelable(false);

        // A null message picks warning_msg_layout, which has no text to fill. Any non-null message
        // picks warning_message_layout.
        return inflater.inflate(message == null ? R.layout.warning_msg_layout : R.layout.warning_message_layout, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {

        // Must check the same condition as onCreateView: txt_message is looked up only in the
        // layout chosen for a non-null message.
        if (message != null) {
            TextView textView = view.findViewById(R.id.txt_message);
            textView.setText(message);
        }
    }
}
