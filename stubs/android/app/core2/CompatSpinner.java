package app.core2;

import android.content.Context;
import android.widget.Spinner;

/**
 * Stands in for appcompat's AppCompatSpinner as its forwarding listener reads it.
 */
public class CompatSpinner extends Spinner {
    public SpinnerPopup popupHelper;

    public CompatSpinner(Context context) {
        super(context);
    }

    public SpinnerPopup getInternalPopup() {
        return popupHelper;
    }
}
