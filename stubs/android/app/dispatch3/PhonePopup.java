package app.dispatch3;

import android.content.Context;
import android.view.View;

/**
 * Stands in for appcompat's StandardMenuPopup, the phone-width menu popup.
 */
public class PhonePopup extends MenuPopup {
    public PhonePopup(int popupStyleAttr, int popupStyleRes, Context context, View anchor, MenuBuilder menu, boolean overflowOnly) {
    }
}
