// Stand-in for Play Billing's PurchasesResponseListener.
package purchases;

import billingapi.BillingResult;

import java.util.List;

public interface PurchaseCallback {
    void onPurchasesQueried(BillingResult result, List purchases);
}
