/*
 * A time-selection dialog on StatusDialog. The caller sets hour and minute, and onViewCreated
 * loads them into the TimePicker. A button click closes the dialog, then reports 0 for negative or
 * 1 for positive through listener.onSelect. It uses its own listener field, not callback, and
 * keeps the picker in timePicker.
 */
package app.dialog;

import com.galsalix.newsfollower.R;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class TimePickerDialog extends StatusDialog
        implements View.OnClickListener {
    /**
     * Read only once, in onViewCreated; changing hour or minute later does not move the picker.
     * TimePicker takes hour as 0 to 23.
     */
    public int hour;
    public int minute;
    /**
     * Must be set for any click to close the dialog or report a choice.
     */
    public StatusListener listener;
    public TimePicker timePicker;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        layoutRes = R.layout.dialog_time_picker;
        tag = "timePickerDialog";
        clickListener = this;
    }
    
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             Bundle savedInstanceState) {
        // Unlike the purchase alert, this never calls setCancelable(false), so the back key can
        // still close it.
        if (getDialog() != null) {
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            getDialog().setCanceledOnTouchOutside(false);
        }
        
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setPrimaryText(R.string.temperature_dialog_button);
        setSecondaryText(R.string.select);

        timePicker = view.findViewById(R.id.dialog_time_picker);
        timePicker.setHour(hour);
        timePicker.setMinute(minute);
    }

    @Override
    public void onClick(View v) {
        // With no listener, clicks neither close the dialog nor report.
        if (listener != null) {
            if (isAdded()) {dismiss();}
            
            if (v.getId() == R.id.button_negative) {
                listener.onSelect(0);
            } else if (v.getId() == R.id.button_positive) {
                listener.onSelect(1);
            }
        }
    }
}
