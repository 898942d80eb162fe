/*
 * Receives setup, disconnection and query results for BillingManager and writes their outcome into
 * its fields. A successful setup resets retryCount and queries "subs" purchases. A disconnection
 * increments retryCount and, while it is below 5, schedules message 10 on retryHandler 5 seconds
 * later. A successful query acknowledges and counts each purchase, records tokens, sets
 * hasPurchases, clears two stored keys when nothing counts, and then sends message 11.
 */
package app.billing;

import android.content.Context;
import android.content.SharedPreferences;

import app.dispatch2.MessageHandler;
import app.params.RequestParams;
import app.playbilling.BillingStateListener;
import app.prefs.PrefsHelper;

import billingapi.BillingResult;

import com.android.billingclient.api.Purchase;

import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import purchases.PurchaseCallback;

public final class PurchaseQueryListener implements BillingStateListener, PurchaseCallback {
    public final BillingManager billingManager;

    public PurchaseQueryListener(BillingManager billingManager) {
        this.billingManager = billingManager;
    }

    public final void onPurchasesQueried(BillingResult result, List list) {
        BillingManager billingManager = this.billingManager;
        MessageHandler messageHandler = billingManager.retryHandler;
        // The pending 11 is removed even when the query failed, and in that case no new 11 is
        // sent.
        messageHandler.removeMessages(11);
        if (result.responseCode == 0) {
            int purchaseCount = 0;
            Iterator it = list.iterator();
            while (it.hasNext()) {
                Purchase purchase = (Purchase) it.next();
                purchase.getClass();
                ArrayList arrayList = new ArrayList();
                JSONObject jSONObject = purchase.c;
                // Product ids come from the "productIds" array if present, otherwise from a single
                // "productId".
                if (jSONObject.has("productIds")) {
                    JSONArray optJSONArray = jSONObject.optJSONArray("productIds");
                    if (optJSONArray != null) {
                        for (int index = 0; index < optJSONArray.length(); index++) {
                            arrayList.add(optJSONArray.optString(index));
                        }
                    }
                } else if (jSONObject.has("productId")) {
                    arrayList.add(jSONObject.optString("productId"));
                }
                String str = (String) arrayList.get(0);
                // For example, three purchases with one in state 4 give a purchaseCount of 2, so
                // hasPurchases becomes true.
                if (BillingManager.acknowledgePurchase(billingManager, purchase)) {
                    billingManager.purchaseTokens.put(str, jSONObject.optString("token", jSONObject.optString("purchaseToken")));
                    purchaseCount++;
                }
            }
            boolean hasAnyPurchase = purchaseCount > 0;
            billingManager.hasPurchases = hasAnyPurchase;
            // With nothing counted, both stored keys are removed from "store_data_manager", so
            // isPurchased cannot fall back on older values under those keys.
            if (!hasAnyPurchase) {
                Reference contextRef = billingManager.contextRef;
                PrefsHelper prefsHelper = PrefsHelper.getInstance();
                Context context = (Context) contextRef.get();
                prefsHelper.getClass();
                SharedPreferences.Editor editor = context.getSharedPreferences("store_data_manager", 0).edit();
                editor.remove("nf_s_va_1");
                editor.apply();
                PrefsHelper prefsHelper2 = PrefsHelper.getInstance();
                Context context2 = (Context) contextRef.get();
                prefsHelper2.getClass();
                SharedPreferences.Editor editor2 = context2.getSharedPreferences("store_data_manager", 0).edit();
                editor2.remove("nf_s_va_2");
                editor2.apply();
            }
            // Sent after the flag and preferences are updated, so whoever handles 11 sees the new
            // state.
            messageHandler.sendEmptyMessage(11);
        }
    }

    @Override // BillingStateListener
    public final void onBillingSetupFinished(BillingResult result) {
        BillingManager billingManager;
        // A failed setup returns without querying or scheduling a retry; retries are scheduled
        // only on disconnection.
        if (result.responseCode == 0) {
            billingManager = this.billingManager;
            billingManager.retryCount = 0;
        } else {
            return;
        }
        RequestParams params = new RequestParams();
        params.value = "subs";
        billingManager.billingClient.queryPurchases(params, billingManager.queryListener);
    }

    @Override // BillingStateListener
    public final void onBillingServiceDisconnected() {
        BillingManager billingManager = this.billingManager;
        billingManager.retryCount++;
        MessageHandler messageHandler = billingManager.retryHandler;
        // Replacing any pending 10 keeps at most one retry queued. For example, the fifth
        // disconnection raises the count to 5, and no further retry is scheduled.
        messageHandler.removeMessages(10);
        if (billingManager.retryCount < 5) {
            messageHandler.sendEmptyMessageDelayed(10, 5000L);
        }
    }

}
