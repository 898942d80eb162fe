// Stand-in for Play Billing's QueryProductDetailsParams.Product.Builder: x = product id, y = type.
package com.google.android.gms.internal.ads;

import billingapi.ProductItem;

public final class Mk {
    public String x;
    public String y;

    public ProductItem a() {
        return new ProductItem(this.x, this.y);
    }
}
