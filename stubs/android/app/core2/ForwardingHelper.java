package app.core2;

import android.view.View;

import app.dispatch3.ShowablePopup;

/**
 * Stands in for appcompat's ForwardingListener, built on its source view.
 */
public abstract class ForwardingHelper {
    public final View src;

    public ForwardingHelper(View src) {
        this.src = src;
    }

    public abstract ShowablePopup getDisplayItem();

    public boolean performAction() {
        return false;
    }

    public boolean tryExpand() {
        return false;
    }
}
