/*
 * A shared loading dialog with a progress bar, a percent label and an optional message. It shows
 * and hides like the plain loading dialog, under the "loading_percent" tag. onViewCreated binds
 * progressBar and percentText, and setProgress writes to them only while both are bound. dismiss
 * clears the views, the message and the showing flag, so progress updates stop and the next show
 * starts fresh.
 */
package app.dialog;

import com.galsalix.newsfollower.R;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import java.util.Objects;

public class LoadingPercentDialog extends DialogFragment {
    public static LoadingPercentDialog instance;
    public String message;
    /**
     * Bound in onViewCreated and cleared in dismiss; setProgress reads null as nothing to update.
     */
    public ProgressBar progressBar;
    public TextView percentText;
    public boolean showing;

    public static LoadingPercentDialog getInstance() {
        if (instance == null) {
            instance = new LoadingPercentDialog();
        }
        return instance;
    }

    @SuppressLint("MissingInflatedId")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             Bundle savedInstanceState) {
        if (Objects.requireNonNull(getDialog()).getWindow() != null) {
            getDialog().getWindow()
                    .requestFeature(Window.FEATURE_NO_TITLE);
            getDialog().getWindow()
                    .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getDialog().setCanceledOnTouchOutside(false);
        }

        setCancelable(false);

        // A null message selects the layout without the message text; onViewCreated only looks up
        // the message view when message is set.
        return inflater.inflate(message == null
                ? R.layout.view_percent_load
                : R.layout.view_percent_load_message, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        if (message != null) {
            TextView messageText = view.findViewById(R.id.loading_message_text);
            messageText.setText(message);
        }

        progressBar = view.findViewById(R.id.loading_progress_bar);
        percentText = view.findViewById(R.id.loading_percent_text);
    }

    @Override
    public void dismiss() {
        message = null;
        // Clearing the views first means any setProgress call after dismiss is ignored.
        progressBar = null;
        percentText = null;
        if (showing || isAdded()) {
            showing = false;
            
            // Exceptions from super.dismiss are printed and dropped, so callers never get one from
            // dismiss.
            try {super.dismiss();} catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    
    @Override
    public void show(@NonNull FragmentManager manager, String message) {
        if (!showing) {
            showing = true;
            this.message = message;
            
            FragmentTransaction transaction = manager.beginTransaction();
            
            // Any earlier fragment under this tag is removed in the same transaction that adds
            // this one.
            Fragment prevFragment = manager.findFragmentByTag("loading_percent");
            if (prevFragment != null) {
                transaction.remove(prevFragment);
                transaction.addToBackStack(null);
            }
            
            transaction.add(this, "loading_percent");
            
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * Before onViewCreated or after dismiss this does nothing, so early values are dropped, not
     * queued. The value goes to the bar and, as the format argument, into the loading_percent
     * string; for example 40 sets the bar to 40 and formats that string with 40.
     */
    public final void setProgress(int value) {
        if (progressBar != null && percentText != null) {
            progressBar.setProgress(value);
            percentText.setText(getResources()
                    .getString(R.string.loading_percent, value));
        }
    }
}
