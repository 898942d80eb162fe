/*
 * A battery-status prompt the user cannot cancel. It follows the same sequence as the other
 * StatusDialog subclasses: onCreate picks the layout, tag and listener, the base wraps and wires
 * them, and onViewCreated sets the button text. A click dismisses the dialog and sends 0 or 1 to
 * callback3, its own listener field.
 */
package app.dialog;

import com.galsalix.newsfollower.R;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

public class BatteryStatusDialog extends StatusDialog implements View.OnClickListener {

    /**
     * Takes the place of the inherited callback for this dialog. While it is null, button clicks
     * are ignored and the dialog stays open.
     */
    public StatusListener callback3;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.layoutRes = R.layout.dialog_battery_status;
        this.tag = "batteryStatusAlertDialog";
        // The base onViewCreated attaches this listener to both buttons, so it is set during
        // onCreate.
        this.clickListener = this;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Dialog dialog = this.getDialog();
        // The dialog can be null when the fragment is not shown as a dialog, and then the window
        // setup is skipped.
        if (dialog != null) {
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            this.getDialog().setCanceledOnTouchOutside(false);
            this.setCancelable(false);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Needs the buttons that super.onViewCreated has just looked up. Calling this earlier
        // would throw.
        this.setPrimaryText(R.string.no);
        this.setSecondaryText(R.string.yes);
    }

    @Override
    public final void onClick(View v) {
        if (callback3 != null) {
            // Dismiss comes first; then button_positive maps to 0 and button_negative to 1.
            if (super.isAdded())
                super.dismissIfAdded();
            if (v.getId() == R.id.button_positive)
                callback3.onSelect(0);
            else if (v.getId() == R.id.button_negative)
                callback3.onSelect(1);
        }
    }
}
