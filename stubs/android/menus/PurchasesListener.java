// Stand-in for Play Billing's PurchasesUpdatedListener (copied library code only).
package menus;

import billingapi.BillingResult;
import java.util.List;

public interface PurchasesListener {
    void onPurchasesUpdated(BillingResult a0, List a1);
}
