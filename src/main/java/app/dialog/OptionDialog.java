/*
 * A dialog with primary, title and secondary text rows plus a close button. The three rows forward
 * clicks to the caller's clickListener; only the close button is handled here, by dismissing.
 * alternate and hidden are read when the view is created, to choose the primary text and to show
 * or hide the secondary row and the options layout. setAlternate also works later by updating
 * primaryText once it is bound.
 */
package app.dialog;

import com.galsalix.newsfollower.R;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.fragment.app.DialogFragment;


import java.util.Objects;

public class OptionDialog extends DialogFragment
        implements View.OnClickListener {
    /**
     * Attached to the rows once in onViewCreated, so it must be set before then; a later
     * assignment does not reach the rows.
     */
    public View.OnClickListener clickListener;
    public boolean alternate;
    /**
     * When true, both the secondary row and the options layout are GONE. It is read only in
     * onViewCreated.
     */
    public boolean hidden;
    public TextView primaryText;
    public TextView secondaryText;
    public FrameLayout optionsLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @SuppressLint("MissingInflatedId")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             Bundle savedInstanceState) {
        if (Objects.requireNonNull(getDialog()).getWindow() != null) {
            getDialog().getWindow()
                    .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        
        return inflater.inflate(R.layout.view_option, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        primaryText = view.findViewById(R.id.dialog_primary_text);
        TextView titleText = view.findViewById(R.id.dialog_title_text);
        secondaryText = view.findViewById(R.id.dialog_secondary_text);
        
        primaryText.setOnClickListener(clickListener);
        titleText.setOnClickListener(clickListener);
        secondaryText.setOnClickListener(clickListener);
        view.findViewById(R.id.options_close_btn)
                .setOnClickListener(this);

        secondaryText.setVisibility(hidden ? View.GONE : View.VISIBLE);
        primaryText.setVisibility(View.VISIBLE);
        // Uses the same ternary as setAlternate; both must name the same two strings.
        primaryText.setText(alternate
                ? R.string.option_dialog_yin_yang_select
                : R.string.option_dialog_yin_yang_info);
        
        optionsLayout = view.findViewById(R.id.options_layout);
        optionsLayout.setVisibility(hidden ? View.GONE : View.VISIBLE);
    }
    
    public final void setAlternate(boolean alternate) {
        this.alternate = alternate;

        // primaryText is null until onViewCreated, so an earlier call only stores the flag, and
        // onViewCreated applies it.
        if (primaryText != null) {
            primaryText.setText(alternate
                    ? R.string.option_dialog_yin_yang_select
                    : R.string.option_dialog_yin_yang_info);
        }
    }
    
    @Override
    public void onClick(View view) {
        // Only the close button is routed here; the text rows go to clickListener instead.
        if (view.getId() == R.id.options_close_btn) {
            dismiss();
        }
    }
}
