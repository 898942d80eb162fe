// Stand-in for Play Billing's BillingFlowParams.ProductDetailsParams, built from its builder
// (y = the product details, z = the offer token).
package billingapi;

import com.google.android.gms.internal.measurement.d2_2;

public final class ProductParams {
    public final ProductDetails productDetails;
    public final String offerToken;

    public ProductParams(d2_2 builder) {
        this.productDetails = (ProductDetails) builder.y;
        this.offerToken = (String) builder.z;
    }
}
