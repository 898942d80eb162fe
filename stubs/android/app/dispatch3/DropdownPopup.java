package app.dispatch3;

import android.content.Context;
import android.view.View;

/**
 * Stands in for appcompat's CascadingMenuPopup, the tablet-width menu popup.
 */
public class DropdownPopup extends MenuPopup {
    public DropdownPopup(Context context, View anchor, int popupStyleAttr, int popupStyleRes, boolean overflowOnly) {
    }
}
