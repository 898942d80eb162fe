// Stand-in for Play Billing's BillingClient: it answers unpaid. Setup finishes OK, the purchase
// query returns no purchase and the product query no product, unless a test put some in through
// putPurchase / putProducts; no service is bound, so a purchase flow reports that billing is
// unavailable. Acknowledgements are recorded (acknowledgedTokens).
package billingapi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.billing.BillingServiceConnection;
import app.params.RequestParams;
import app.playbilling.BillingStateListener;
import app.playbilling.ClientConfig;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.internal.play_billing.L0_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import purchases.PurchaseCallback;

public final class TaskQueue {
    static final List<Purchase> purchases = new ArrayList<>();
    static final List<ProductDetails> products = new ArrayList<>();
    static final List<String> acknowledged = new ArrayList<>();
    static final ExecutorService worker = Executors.newSingleThreadExecutor();

    public final Context context;
    public final Object listener;
    public final Handler uiHandler = new Handler(Looper.getMainLooper());
    public BillingServiceConnection serviceHolder;
    public final PendingPurchaseSupport pendingPurchaseSupport = new PendingPurchaseSupport();
    public final String libraryVersion = "7.0.0";
    public int connectionState;
    public Object service;
    public boolean acknowledgeSupported;
    public boolean alternativeBillingEnabled;
    public boolean pendingPurchasesSupported;
    public boolean pendingSubscriptionsSupported;
    public boolean supportsExtraParams;
    public boolean supportsMultiItem;
    public boolean supportsOfferTokens;
    public boolean supportsProductDetails = true;
    public boolean supportsSkuPackage;
    public boolean supportsSubscriptions;

    public TaskQueue(ClientConfig config, Context context, Object purchasesUpdatedListener) {
        this.context = context;
        this.listener = purchasesUpdatedListener;
    }

    /** Test hook: the purchase query answers with this purchase from now on. */
    public static synchronized void putPurchase(Purchase purchase) {
        purchases.add(purchase);
    }

    /** Test hook: the product query answers with these products from now on. */
    public static synchronized void putProducts(List<ProductDetails> list) {
        products.addAll(list);
    }

    /** Test hook: forgets the purchases and products tests put in (AppState.reset). */
    public static synchronized void clear() {
        purchases.clear();
        products.clear();
        acknowledged.clear();
    }

    /** The acknowledge request (ClientCallable) reached the client with this purchase token. */
    public static synchronized void acknowledge(String token) {
        acknowledged.add(token);
    }

    /** The tokens of the purchases acknowledged so far, oldest first. */
    public static synchronized List<String> acknowledgedTokens() {
        return new ArrayList<>(acknowledged);
    }

    static synchronized List<ProductDetails> products() {
        return new ArrayList<>(products);
    }

    public boolean isReady() {
        return this.connectionState == 2;
    }

    public void startConnection(BillingStateListener listener) {
        this.connectionState = 2;
        this.acknowledgeSupported = true;
        this.uiHandler.post(() -> listener.onBillingSetupFinished(BillingResponses.OK));
    }

    public void queryPurchases(RequestParams params, PurchaseCallback callback) {
        List<Purchase> list;
        synchronized (TaskQueue.class) {
            list = new ArrayList<>(purchases);
        }
        this.uiHandler.post(() -> callback.onPurchasesQueried(BillingResponses.OK, list));
    }

    /** Runs the request on the billing worker thread; no request here outlasts its timeout. */
    public Future submitTask(Callable task, long timeoutMillis, Runnable onTimeout, Handler handler) {
        return worker.submit(task);
    }

    public Handler getExecutor() {
        return this.uiHandler;
    }

    public BillingResult getNotReadyResult() {
        return BillingResponses.NOT_READY;
    }

    public void sendEvent(L0_2 event) {
    }

    public void notifyResult(BillingResult result) {
    }
}
