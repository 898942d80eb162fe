// Stand-in for Play Billing's ProductDetails, read from its JSON form; only a test creates one.
package billingapi;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public final class ProductDetails {
    public final JSONObject jsonObject;
    public final String productId;
    public final String productType;
    public final String skuDetailsToken;
    public final String serializedDocid;
    public final List offerDetails;

    public ProductDetails(String json) throws JSONException {
        this.jsonObject = new JSONObject(json);
        this.productId = jsonObject.optString("productId");
        this.productType = jsonObject.optString("type");
        this.skuDetailsToken = jsonObject.optString("skuDetailsToken");
        this.serializedDocid = jsonObject.optString("serializedDocid");
        JSONArray offers = jsonObject.optJSONArray("subscriptionOfferDetails");
        if (offers == null) {
            this.offerDetails = null;
        } else {
            this.offerDetails = new ArrayList();
            for (int i = 0; i < offers.length(); i++) {
                this.offerDetails.add(new OfferDetails(offers.getJSONObject(i)));
            }
        }
    }

    /**
     * Wraps the one-time offer in OfferDetails, with only its token and id, unlike Play Billing's
     * OneTimePurchaseOfferDetails, which carries the price fields.
     */
    public OfferDetails getOneTimePurchaseOfferDetails() {
        JSONObject offer = jsonObject.optJSONObject("oneTimePurchaseOfferDetails");
        return offer == null ? null : new OfferDetails(offer);
    }
}
