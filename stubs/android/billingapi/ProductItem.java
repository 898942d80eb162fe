// Stand-in for Play Billing's QueryProductDetailsParams.Product.
package billingapi;

public final class ProductItem {
    public final String productId;
    public final String productType;

    public ProductItem(String productId, String productType) {
        this.productId = productId;
        this.productType = productType;
    }
}
