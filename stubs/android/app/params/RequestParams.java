// Stand-in for Play Billing's QueryPurchasesParams / AcknowledgePurchaseParams.
package app.params;

public final class RequestParams {
    public String value;
}
