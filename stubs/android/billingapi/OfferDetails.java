// Stand-in for Play Billing's offer details of a product.
package billingapi;

import org.json.JSONObject;

public final class OfferDetails {
    public final String offerToken;
    public final String offerId;

    public OfferDetails(JSONObject json) {
        this.offerToken = json.optString("offerIdToken");
        this.offerId = json.optString("offerId", null);
    }
}
