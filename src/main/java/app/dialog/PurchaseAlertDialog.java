/*
 * A two-button purchase alert on StatusDialog that cannot be cancelled. After closing itself, it
 * reports the button pressed through callback.onSelect: 0 for negative, 1 for positive. onCreate
 * sets the inherited layout, tag and listener fields. onCreateView drops the title and gives the
 * window a transparent background. onViewCreated relabels both buttons after the base setup.
 */
package app.dialog;

import com.galsalix.newsfollower.R;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Objects;

public class PurchaseAlertDialog extends StatusDialog
        implements View.OnClickListener {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        layoutRes = R.layout.dialog_purchase_alert;
        tag = "purchase_alert_dialog";
        clickListener = this;
    }
    
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             Bundle savedInstanceState) {
        // The window calls run only when a window exists, and requireNonNull has already checked
        // getDialog().
        if (Objects.requireNonNull(getDialog()).getWindow() != null) {
            getDialog().getWindow()
                    .requestFeature(Window.FEATURE_NO_TITLE);
            getDialog().getWindow()
                    .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        
        // Runs even when the window is null; it depends only on getDialog(), which was checked
        // above.
        getDialog().setCanceledOnTouchOutside(false);
        
        // The back key cannot close the dialog either, so it ends only through a button that has a
        // callback to run.
        setCancelable(false);
        
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        
        // Called after super.onViewCreated so the labels are set after the base class has built
        // the view.
        setPrimaryText(R.string.cancel);
        setSecondaryText(R.string.purchase_control);
    }

    @Override
    public void onClick(View v) {
        // Without a callback, clicks are ignored and the dialog stays open.
        if (callback != null) {
            if (isAdded()) {dismiss();}
            
            // Any other view id closes the dialog without calling onSelect.
            if (v.getId() == R.id.button_negative) {
                callback.onSelect(0);
            } else if (v.getId() == R.id.button_positive) {
                callback.onSelect(1);
            }
        }
    }
}
