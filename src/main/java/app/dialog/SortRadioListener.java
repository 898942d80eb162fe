/*
 * Maps the checked radio button to a sort type, 1 for radio_date2 and 0 for radio_date, and stores
 * it in the dialog's sortType field. Any other id leaves the value unchanged.
 */
package app.dialog;

import com.galsalix.newsfollower.R;

import android.widget.RadioGroup;

public final class SortRadioListener implements RadioGroup.OnCheckedChangeListener {
    public final SortDialog sortDialog;

    public SortRadioListener(SortDialog sortDialog) {
        this.sortDialog = sortDialog;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        int sortType;
        if (checkedId == R.id.radio_date2) {
            sortType = 1;
        } else if (checkedId == R.id.radio_date) {
            sortType = 0;
        } else {
            return;
        }

        this.sortDialog.sortType = sortType;
    }
}
