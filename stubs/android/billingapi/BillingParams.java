// Stand-in for Play Billing's BillingFlowParams.
package billingapi;

import com.google.android.gms.internal.play_billing.f_2;

import java.util.ArrayList;

public final class BillingParams {
    public final int kind;
    public boolean hasSkuPackage;
    public String obfuscatedAccountId;
    public String obfuscatedProfileId;
    public SubscriptionUpdateParams subscriptionUpdateParams;
    public ArrayList skuList;
    public boolean offerPersonalized;
    public f_2 productDetailsList;

    public BillingParams(int kind) {
        this.kind = kind;
    }

    public String getObfuscatedAccountId() {
        return this.obfuscatedAccountId;
    }
}
