/*
 * A shared frame for prompt dialogs. onCreateView nests the subclass layout inside a container
 * layout. onViewCreated finds the frame and two buttons and hooks them to clickListener. show adds
 * the fragment under tag, throttled by lastShownAt. A caller can set pendingVisibility to ask for
 * a button arrangement, which onResume applies once and then resets.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Objects;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * Base for prompt dialogs. Subclasses set layoutRes, tag and clickListener before onCreateView,
 * which wraps layoutRes in a shared frame.
 */
public abstract class StatusDialog extends DialogFragment {

    /**
     * Used by subclasses that report through this field. Some subclasses keep their own listener
     * instead.
     */
    public StatusListener callback;
    public View.OnClickListener clickListener;

    public RelativeLayout container;
    public TextView primaryButton;
    public TextView secondaryButton;

    public int layoutRes;
    public String tag;
    /**
     * Milliseconds of the last show that went through. It starts at 0, so the first call passes
     * the throttle.
     */
    public long lastShownAt;

    /**
     * -1 means no request is pending. 10 hides the secondary button, 11 hides the primary, and 12
     * shows both.
     */
    public int pendingVisibility = -1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Dialog dialog = this.getDialog();
        Objects.requireNonNull(dialog);
        if (dialog.getWindow() != null) {
            this.getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        View view = inflater.inflate(R.layout.dialog_alert_container,
                container, false);

        RelativeLayout host = view.findViewById(R.id.custom_content);
        // layoutRes must already be set, normally by a subclass's onCreate, before this inflates
        // it into custom_content.
        View customView = inflater.inflate(this.layoutRes, container, false);
        host.addView(customView);

        return view;
    }

    @Override
    public final void onResume() {
        super.onResume();

        if (pendingVisibility != -1) {
            // The frame is made visible for any pending code, even one that matches none of the
            // branches below.
            this.container.setVisibility(View.VISIBLE);

            if (pendingVisibility == 10) {
                this.secondaryButton.setVisibility(View.GONE);
            } else if (pendingVisibility == 11) {
                this.primaryButton.setVisibility(View.GONE);
            } else if (pendingVisibility == 12) {
                this.secondaryButton.setVisibility(View.VISIBLE);
                this.primaryButton.setVisibility(View.VISIBLE);
            }
            // Resetting the request means it applies once rather than on every later resume.
            pendingVisibility = -1;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        this.container = view.findViewById(R.id.alert_root_layout);
        this.primaryButton = view.findViewById(R.id.button_positive);
        this.secondaryButton = view.findViewById(R.id.button_negative);

        // With no listener, the buttons stay unwired and do nothing when clicked.
        if (this.clickListener != null) {
            this.primaryButton.setOnClickListener(this.clickListener);
            this.secondaryButton.setOnClickListener(this.clickListener);
        }
    }

    public final void dismissIfAdded() {
        if (isAdded()) {
            // Any exception thrown by dismiss is printed and swallowed, so callers never see it.
            try {
                super.dismiss();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    public final void setSecondaryText(int res) {
        // Valid only after onViewCreated has found the buttons; an earlier call throws
        // NullPointerException.
        this.secondaryButton.setText(res);
    }

    public final void setPrimaryText(int res) {
        this.primaryButton.setText(res);
    }

    // shows the dialog at most once a second, replacing a fragment with the same tag
    public final void show(FragmentManager fm) {
        // The dialog shows at most once a second. For example, after a show at 5000 ms, a call at
        // 5800 gives a delay of 800 and is skipped, while a call at 6200 passes. Calls are also
        // skipped while the dialog is added.
        long delay = System.currentTimeMillis() - lastShownAt;
        if (!isAdded() && delay > 1000) {
            long l = System.currentTimeMillis();
            lastShownAt = l;

            fm.getClass();
            FragmentTransaction tx = fm.beginTransaction();
            Fragment info = fm.findFragmentByTag(tag);
            // An existing fragment with the same tag is removed in the same transaction that adds
            // this one. That removal is put on the back stack.
            if (info != null) {
                tx.remove(info);
                tx.addToBackStack(null);
            }
            tx.add(this, tag);
            // The commit goes through even after the host has saved its state; in that case the
            // change can be lost when the state is restored.
            tx.commitAllowingStateLoss();
        }

    }

}
