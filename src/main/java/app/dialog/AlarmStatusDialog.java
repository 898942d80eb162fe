/*
 * A yes/no prompt built on StatusDialog that the user cannot cancel. onCreate sets the layout, the
 * tag and itself as click listener before the base onCreateView nests that layout. onViewCreated
 * labels the buttons after the base has found them. A click dismisses the prompt and reports the
 * choice through callback2 rather than the base class's callback field.
 */
package app.dialog;

import com.galsalix.newsfollower.R;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

public class AlarmStatusDialog extends StatusDialog implements View.OnClickListener {

    /**
     * Receives the choice. While it is null, clicks do nothing at all, not even dismiss the
     * dialog.
     */
    public StatusListener callback2;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.layoutRes = R.layout.dialog_alert_action;
        this.tag = "alarmStatusAlertDialog";
        // Must be set here, before the base onViewCreated runs, because that is where it is
        // attached to both buttons.
        this.clickListener = this;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            // The feature request runs before super.onCreateView inflates any content, as Android
            // requires for requestFeature.
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            this.getDialog().setCanceledOnTouchOutside(false);
            this.setCancelable(false);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This must follow super.onViewCreated, which assigns primaryButton and secondaryButton.
        // button_positive gets the no text and button_negative gets the yes text.
        this.setPrimaryText(R.string.no);
        this.setSecondaryText(R.string.yes);
    }

    @Override
    public final void onClick(View v) {
        if (callback2 != null) {
            // The dialog is dismissed before the listener is told, so a listener that opens
            // another dialog is not stacked on this one.
            if (super.isAdded())
                super.dismissIfAdded();
            // button_positive, labelled no, reports 0; button_negative, labelled yes, reports 1.
            if (v.getId() == R.id.button_positive)
                callback2.onSelect(0);
            else if (v.getId() == R.id.button_negative)
                callback2.onSelect(1);
        }
    }
}
