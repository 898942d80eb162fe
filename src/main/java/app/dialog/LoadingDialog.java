/*
 * A loading spinner kept as one shared instance, with an optional message line. show stores the
 * message, removes any fragment already under the "loading" tag and adds this one. onCreateView
 * picks the plain or message layout from whether message is null, and onViewCreated fills in the
 * text. The showing flag makes repeat show calls no-ops until dismiss clears it. dismiss also
 * resets message, so the next show starts without one.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import java.util.Objects;

public class LoadingDialog extends DialogFragment {
    /**
     * Created on the first getInstance call and returned unchanged after that.
     */
    public static LoadingDialog instance;
    public String message;
    /**
     * Set as soon as show queues its transaction, before the fragment is attached, so a second
     * show made before the add completes is still ignored.
     */
    public boolean showing;

    public static LoadingDialog getInstance() {
        if (instance == null) {
            instance = new LoadingDialog();
        }
        return instance;
    }

    @SuppressLint("MissingInflatedId")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             Bundle savedInstanceState) {
        // requireNonNull throws if the fragment has no dialog, for example when it is added as a
        // plain fragment.
        if (Objects.requireNonNull(getDialog()).getWindow() != null) {
            getDialog().getWindow()
                    .requestFeature(Window.FEATURE_NO_TITLE);
            getDialog().getWindow()
                    .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getDialog().setCanceledOnTouchOutside(false);
        }

        setCancelable(false);

        // message was stored by show before the add, so it decides the layout: null gives the
        // spinner-only layout.
        return inflater.inflate(message == null
                ? R.layout.view_loading
                : R.layout.view_loading_message, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        if (message != null) {
            TextView messageText = view.findViewById(R.id.loading_message_text);
            messageText.setText(message);
        }
    }

    @Override
    public void dismiss() {
        message = null;
        // Either flag is enough: showing covers an add that is still pending, and isAdded covers a
        // fragment attached without going through show.
        if (showing || isAdded()) {
            showing = false;
            
            // Any exception from super.dismiss is printed and swallowed, so dismiss never throws
            // to its caller.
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
            
            Fragment prevFragment = manager.findFragmentByTag("loading");
            if (prevFragment != null) {
                // A fragment already under the same tag is removed in the same transaction that
                // adds this one.
                transaction.remove(prevFragment);
                transaction.addToBackStack(null);
            }
            
            transaction.add(this, "loading");
            
            // commitAllowingStateLoss lets show run after the host has saved its state; the add
            // may then be lost if that state is restored.
            transaction.commitAllowingStateLoss();
        }
    }
}
