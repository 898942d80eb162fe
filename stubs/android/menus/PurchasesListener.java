// Stand-in for Play Billing's PurchasesUpdatedListener (copied library code only).
package menus;

public interface PurchasesListener {
    void onPurchasesUpdated(billingapi.BillingResult a0, java.util.List a1);
}
