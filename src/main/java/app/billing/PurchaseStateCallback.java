/*
 * Callback with one boolean result; BillingManager.addListener queues these callbacks.
 */
package app.billing;

public interface PurchaseStateCallback {
    void onResult(boolean hasPurchases);
}
