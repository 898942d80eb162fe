package app.dispatch3;

import android.widget.PopupWindow;

/**
 * Stands in for MenuPopupHelper's internal dismiss listener, built with its helper.
 */
public class DragToOpenListener implements PopupWindow.OnDismissListener {
    public final AnchoredPopupController helper;

    public DragToOpenListener(AnchoredPopupController helper) {
        this.helper = helper;
    }

    @Override
    public void onDismiss() {
    }
}
