// Stand-in for Play Billing's BillingClientStateListener.
package app.playbilling;

import billingapi.BillingResult;

public interface BillingStateListener {
    void onBillingSetupFinished(BillingResult result);

    void onBillingServiceDisconnected();
}
