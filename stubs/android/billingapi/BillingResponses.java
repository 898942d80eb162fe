// Stand-in for Play Billing's fixed results, by response code.
package billingapi;

public final class BillingResponses {
    public static final BillingResult OK = new BillingResult(0, "");
    public static final BillingResult ERROR = new BillingResult(6, "An internal error occurred.");
    public static final BillingResult NOT_READY = new BillingResult(-1, "Client is not ready.");
    public static final BillingResult TIMEOUT = new BillingResult(-3, "Timeout communicating with service.");
    public static final BillingResult INVALID_TOKEN = new BillingResult(5, "Invalid purchase token.");
    public static final BillingResult UNSUPPORTED = new BillingResult(-2, "Feature is not supported.");
    public static final BillingResult SUBSCRIPTIONS_NOT_SUPPORTED = new BillingResult(-2, "Subscriptions are not supported.");
    public static final BillingResult EXTRA_PARAMS_NOT_SUPPORTED = new BillingResult(-2, "Extra params are not supported.");
    public static final BillingResult MULTI_ITEM_NOT_SUPPORTED = new BillingResult(-2, "Multi-item purchases are not supported.");
    public static final BillingResult PRODUCT_DETAILS_NOT_SUPPORTED = new BillingResult(-2, "Product details are not supported.");
    public static final BillingResult OFFER_TOKENS_NOT_SUPPORTED = new BillingResult(-2, "Offer tokens are not supported.");

    public static BillingResult fromResponse(String debugMessage, int responseCode) {
        return new BillingResult(responseCode, debugMessage);
    }
}
