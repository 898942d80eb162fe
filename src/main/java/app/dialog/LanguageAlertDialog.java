/*
 * A two-button alert on StatusDialog that reports only a positive choice. onCreate fills the
 * inherited layout, tag and listener fields. onClick closes the dialog, then calls
 * callback.onSelect(1) for the positive button; other buttons only close it.
 */
package app.dialog;

import com.galsalix.newsfollower.R;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LanguageAlertDialog extends StatusDialog
        implements View.OnClickListener {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The inherited fields are set here, after super.onCreate, so they are in place before the
        // view callbacks that follow onCreate.
        super.onCreate(savedInstanceState);
        layoutRes = R.layout.dialog_language_alert;
        tag = "languageAlertDialog";
        clickListener = this;
    }
    
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             Bundle savedInstanceState) {
        if (getDialog() != null) {
            // requestFeature has to run before the dialog's content is set, which is why it is
            // done in onCreateView.
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            getDialog().setCanceledOnTouchOutside(false);
            
            setCancelable(false);
        }
        
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        
        pendingVisibility = 11;
        
        secondaryButton.setText(R.string.cancel);
    }

    @Override
    public void onClick(View v) {
        // With no callback set, clicks do nothing, not even close the dialog.
        if (callback != null) {
            // isAdded keeps dismiss from running on a fragment that is no longer attached.
            if (isAdded()) {
                dismiss();
            }
            if (v.getId() == R.id.button_positive) {
                callback.onSelect(1);
            }
        }
    }
}
