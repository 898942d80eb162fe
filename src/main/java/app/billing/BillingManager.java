/*
 * Keeps one shared billing client and tracks whether the user holds any purchase. queryPurchases
 * asks a ready TaskQueue for "subs" purchases, or starts a connection whose setup callback issues
 * that query. PurchaseQueryListener handles the results: it acknowledges each purchase through
 * acknowledgePurchase, then writes hasPurchases, purchaseTokens and retryCount back here.
 * retryHandler runs on the main looper, so its messages are handled on the main thread.
 * isPurchased reads the in-memory flag first and falls back to stored preference values.
 */
package app.billing;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import app.adapter.ComponentAdapter;
import app.core2.DispatchRunnable;
import app.dispatch2.MessageHandler;
import app.dispatch3.SwitchCallbackAdapter;
import app.params.RequestParams;
import app.playbilling.ClientCallable;
import app.playbilling.ClientConfig;
import app.prefs.PrefsHelper;

import billingapi.BillingEvent;
import billingapi.BillingResponses;
import billingapi.TaskQueue;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.internal.play_billing.L0_2;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.json.JSONObject;

public final class BillingManager {
    /**
     * Set on the first getInstance call and returned unchanged after that.
     */
    public static BillingManager instance;

    /**
     * Held weakly so the manager does not keep the context alive; PurchaseQueryListener reads it
     * when it clears stored preferences.
     */
    public final WeakReference contextRef;
    public final TaskQueue billingClient;
    /**
     * Written after each successful query: true when at least one purchase was counted.
     */
    public boolean hasPurchases;
    /**
     * Counts disconnections since the last successful setup; reconnect attempts stop being
     * scheduled once it reaches 5.
     */
    public int retryCount;
    public final PurchaseQueryListener queryListener;
    public final ComponentAdapter acknowledgeCallback;
    public final MessageHandler retryHandler;
    /**
     * addListener adds a callback only if it is not already queued, so each callback appears at
     * most once.
     */
    public final ConcurrentLinkedQueue pendingListeners;
    /**
     * Maps a purchase's first product id to its token; a later purchase with the same first id
     * overwrites the earlier entry.
     */
    public final HashMap purchaseTokens;

    public BillingManager(Context context) {
        this.purchaseTokens = new HashMap();
        this.pendingListeners = new ConcurrentLinkedQueue();
        this.retryHandler = new MessageHandler(this, Looper.getMainLooper(), 14);
        SwitchCallbackAdapter callbackAdapter = new SwitchCallbackAdapter(22, this);
        this.acknowledgeCallback = new ComponentAdapter(24, this);
        this.queryListener = new PurchaseQueryListener(this);
        this.contextRef = new WeakReference(context);
        ClientConfig purchasesUpdatedListener = new ClientConfig();
        purchasesUpdatedListener.oneTimeProductsEnabled = true;
        purchasesUpdatedListener.prepaidPlansEnabled = false;
        // The check runs after the weak reference and config are built, but before the TaskQueue,
        // so a null context never reaches the client.
        if (context == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }
        this.billingClient = new TaskQueue(purchasesUpdatedListener, context, callbackAdapter);
    }

    // Purchases in state 4 don't count; any other purchase counts and is acknowledged if it isn't yet.
    public static boolean acknowledgePurchase(BillingManager billingManager, Purchase purchase) {
        billingManager.getClass();
        JSONObject purchaseJson = purchase.c;
        // A missing purchaseState defaults to 1, so the purchase counts.
        if (purchaseJson.optInt("purchaseState", 1) == 4) {
            return false;
        }
        // A missing "acknowledged" flag defaults to true, so no acknowledge request is sent and
        // the purchase counts.
        if (purchaseJson.optBoolean("acknowledged", true)) {
            return true;
        }
        // If neither key is present, the token is an empty string, and the TextUtils.isEmpty
        // branch below handles it.
        String token = purchaseJson.optString("token", purchaseJson.optString("purchaseToken"));
        if (token == null) {
            throw new IllegalArgumentException("Purchase token must be set");
        }
        RequestParams params = new RequestParams();
        params.value = token;
        TaskQueue taskQueue = billingManager.billingClient;
        ComponentAdapter onAcknowledgePurchaseResponseListener = billingManager.acknowledgeCallback;
        L0_2 logEvent;
        // Each failure branch builds a log event that is sent below, and the method still returns
        // true, so the purchase counts even when it could not be acknowledged.
        if (!taskQueue.isReady()) {
            logEvent = BillingEvent.create(2, 3, BillingResponses.NOT_READY);
        } else if (TextUtils.isEmpty(params.value)) {
            com.google.android.gms.internal.play_billing.s_2.e("BillingClient", "Please provide a valid purchase token.");
            logEvent = BillingEvent.create(26, 3, BillingResponses.INVALID_TOKEN);
        } else if (taskQueue.acknowledgeSupported) {
            // Queues the acknowledge call with a 30000 ms timeout; a non-null result means it was
            // submitted, and the response goes to acknowledgeCallback.
            if (taskQueue.submitTask(new ClientCallable(taskQueue, params, onAcknowledgePurchaseResponseListener, 3), 30000L, new DispatchRunnable(taskQueue, onAcknowledgePurchaseResponseListener, 16), taskQueue.getExecutor()) != null) {
                return true;
            }
            logEvent = BillingEvent.create(25, 3, taskQueue.getNotReadyResult());
        } else {
            logEvent = BillingEvent.create(27, 3, BillingResponses.UNSUPPORTED);
        }
        taskQueue.sendEvent(logEvent);
        onAcknowledgePurchaseResponseListener.getClass();
        return true;
    }

    public static BillingManager getInstance(Context context) {
        if (instance == null) {
            instance = new BillingManager(context);
        }
        return instance;
    }

    public final void queryPurchases() {
        TaskQueue taskQueue = this.billingClient;
        if (taskQueue.isReady()) {
            RequestParams params = new RequestParams();
            params.value = "subs";
            taskQueue.queryPurchases(params, this.queryListener);
        } else if (!taskQueue.isReady()) {
            taskQueue.startConnection(new PurchaseQueryListener(this));
        }
    }

    public final void addListener(PurchaseStateCallback purchaseStateCallback) {
        if (!this.pendingListeners.contains(purchaseStateCallback)) {
            this.pendingListeners.add(purchaseStateCallback);
        }
        queryPurchases();
    }

    /**
     * Either stored value counts only if it is longer than 10 characters; for example, two missing
     * values default to "" and give false.
     */
    public final boolean isPurchased(Context context) {
        if (this.hasPurchases) {
            return true;
        }
        String str = (String) PrefsHelper.getInstance().getValue(context, "nf_s_va_1", "");
        String str2 = (String) PrefsHelper.getInstance().getValue(context, "nf_s_va_2", "");
        return str.length() > 10 || str2.length() > 10;
    }
}
