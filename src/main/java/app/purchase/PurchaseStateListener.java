package app.purchase;

/**
 * Receives the purchase state a billing query found.
 */
public interface PurchaseStateListener {
    void onPurchaseStateChanged(boolean purchased);
}
