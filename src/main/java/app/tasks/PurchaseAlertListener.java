/*
 * Reacts to a purchase-state check on the main screen. When nothing is purchased, it marks the
 * purchase alert as shown in preferences and opens the purchase alert dialog, whose answer goes to
 * an AnswerListener of kind 2.
 */
package app.tasks;

import com.galsalix.newsfollower.activity.MainActivity;
import app.dialog.AnswerListener;

import app.billing.PurchaseStateCallback;
import app.dialog.PurchaseAlertDialog;
import app.dialog.StatusDialog;
import app.prefs.PrefsHelper;

public final class PurchaseAlertListener implements PurchaseStateCallback {
    public final MainActivity activity;
    public boolean alertShown;

    public PurchaseAlertListener(MainActivity mainActivity) {
        this.activity = mainActivity;
        this.alertShown = false;
    }

    @Override
    public final void onResult(boolean purchased) {
        if (!purchased) {
            PrefsHelper.getInstance().putBoolean(this.activity, "showed_purchase_alert", true);
            // The preference is written on every unpurchased result, but alertShown limits the
            // dialog to once per listener instance.
            if (!this.alertShown) {
                this.alertShown = true;
                StatusDialog statusDialog = new PurchaseAlertDialog();
                statusDialog.callback = new AnswerListener(2, this);
                statusDialog.show(this.activity.getSupportFragmentManager());
            }
        }
    }
}
