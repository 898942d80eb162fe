/*
 * An app-update prompt the user cannot cancel, built on StatusDialog. onCreate supplies the
 * layout, the tag and itself as listener for the base to wire up. onCreateView strips the title
 * and clears the window background before the base wraps the layout. Clicks go to the inherited
 * callback field, which the caller must set or clicks are ignored.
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

import java.util.Objects;

public class AppUpdateDialog extends StatusDialog implements View.OnClickListener {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The base onCreateView inflates this layout inside its shared frame, so it must be set
        // before that call.
        this.layoutRes = R.layout.layout_update_dialog;
        this.tag = "app_update_dialog";
        this.clickListener = this;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Dialog dialog = this.getDialog();
        // Throws NullPointerException at once if there is no dialog. The window is checked
        // separately below.
        Objects.requireNonNull(dialog);
        // Only the window calls are guarded. The cancel settings below run whenever the dialog
        // exists.
        if (dialog.getWindow() != null) {
            // The title feature must be requested before the base inflates content.
            this.getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            this.getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        this.getDialog().setCanceledOnTouchOutside(false);
        this.setCancelable(false);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super.onViewCreated, which finds the buttons these setters need. The positive
        // button is labelled no and the negative one yes.
        this.setPrimaryText(R.string.no);
        this.setSecondaryText(R.string.yes);
    }

    @Override
    public final void onClick(View v) {
        if (callback != null) {
            // The dialog is closed first, then the chosen index goes out: 0 for button_positive
            // and 1 for button_negative.
            if (isAdded())
                dismissIfAdded();
            if (v.getId() == R.id.button_positive)
                callback.onSelect(0);
            else if (v.getId() == R.id.button_negative)
                callback.onSelect(1);
        }
    }
}
