// Stand-in for Play Billing's PendingPurchasesParams as the client keeps it.
package billingapi;

public final class PendingPurchaseSupport {
    public boolean oneTimeEnabled;
    public boolean subscriptionsEnabled;
}
