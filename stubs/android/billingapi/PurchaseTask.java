// Stand-in for Play Billing's buy-intent request with extra params; never sent, since no service
// is bound.
package billingapi;

import android.os.Bundle;

import java.util.concurrent.Callable;

public final class PurchaseTask implements Callable {
    public PurchaseTask(TaskQueue client, int apiVersion, String productId, String productType, BillingParams params, Bundle extras) {
    }

    @Override
    public Object call() {
        return null;
    }
}
