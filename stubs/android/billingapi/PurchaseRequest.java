// Stand-in for Play Billing's service requests: kind 0 queries product details and answers with
// the products a test gave the client (none by default); the buy-intent request (kind 2) is never
// sent, since no service is bound.
package billingapi;

import com.google.android.gms.internal.measurement.d2_2;

import java.util.concurrent.Callable;

public final class PurchaseRequest implements Callable {
    public final int kind;
    public final TaskQueue client;
    public final d2_2 callback;

    public PurchaseRequest(TaskQueue client, QueryParams params, d2_2 callback, int kind) {
        this.kind = kind;
        this.client = client;
        this.callback = callback;
    }

    public PurchaseRequest(TaskQueue client, String productId, String productType, int kind) {
        this.kind = kind;
        this.client = client;
        this.callback = null;
    }

    @Override
    public Object call() {
        if (this.kind == 0) {
            this.client.uiHandler.post(() -> this.callback.F(TaskQueue.products()));
        }
        return null;
    }
}
