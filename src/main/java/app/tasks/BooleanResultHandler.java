/*
 * Routes one boolean result to one of several screens, chosen by the kind index fixed at
 * construction, and casts the stored target to that screen's type. Kind 0 serves the ad-loader
 * screen, 1 the content screen, 2 the morning-news screen and 3 the purchase screen. Any other
 * value forwards the result to a PurchaseStateListener held inside a CallbackHolder. The target's
 * runtime type must match kind, or the cast throws ClassCastException. On failure, kind 0 hands
 * itself back to the application's ad-load queue wrapped in an IndexedCallback.
 */
package app.tasks;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.galsalix.newsfollower.GlobalApplication;
import com.galsalix.newsfollower.R;
import com.galsalix.newsfollower.activity.AdLoaderActivity;
import com.galsalix.newsfollower.activity.ContentActivity;
import com.galsalix.newsfollower.activity.MorningNewsActivity;
import com.galsalix.newsfollower.activity.PurchaseActivity;

import app.adrequest.LoadRequest;
import app.adrequest.RequestBuilder;
import app.adunit.FullScreenAd;
import app.billing.BillingManager;
import app.billing.PurchaseStateCallback;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.dispatch2.CallbackHolder;
import app.prefs.PrefsHelper;
import app.purchase.PurchaseStateListener;

import java.util.HashMap;

public final class BooleanResultHandler implements PurchaseStateCallback {
    /**
     * Selects the branch in onResult: 0 to 3 pick a screen, and every other value takes the
     * default forwarding branch.
     */
    public final int kind;
    /**
     * Receiver cast according to kind, so the two constructor arguments must agree.
     */
    public final Object target;

    public BooleanResultHandler(int index, Object obj) {
        this.kind = index;
        this.target = obj;
    }

    @Override // app.billing.PurchaseStateCallback
    public final void onResult(boolean success) {
        int kind = this.kind;
        Object obj = this.target;
        switch (kind) {
            case 0:
                AdLoaderActivity adLoaderActivity = (AdLoaderActivity) obj;
                // On success, pending message 100 is removed. Content then opens with the kept
                // launch intent's extras; if no intent was kept, nothing more happens.
                if (success) {
                    adLoaderActivity.handler.removeMessages(100);
                    Intent intent = adLoaderActivity.launchIntent;
                    if (intent != null) {
                        AdLoaderActivity.openContent(adLoaderActivity, intent.getExtras());
                        return;
                    }
                    return;
                }
                // The queued load differs only in its index: 0 when keywordId equals this fixed
                // value, 1 otherwise.
                if (adLoaderActivity.keywordId == 89999999L) {
                    GlobalApplication.instance.enqueueAdLoad(adLoaderActivity, new IndexedCallback(this, 0));
                    return;
                } else {
                    GlobalApplication.instance.enqueueAdLoad(adLoaderActivity, new IndexedCallback(this, 1));
                    return;
                }
            case 1:
                ContentActivity contentActivity = (ContentActivity) obj;
                // skipAds mirrors the latest result. On failure, two full-screen ads are
                // loaded, each reporting to its own listener.
                contentActivity.skipAds = success;
                if (!success) {
                    String string = contentActivity.getString(R.string.ad_unit_clean_news);
                    RequestBuilder builder = new RequestBuilder(4);
                    FullScreenAd.load(contentActivity, string, new LoadRequest(builder), contentActivity.cleanNewsAdCallback);
                    String string2 = contentActivity.getString(R.string.ad_unit_card);
                    RequestBuilder builder2 = new RequestBuilder(4);
                    FullScreenAd.load(contentActivity, string2, new LoadRequest(builder2), contentActivity.cardAdCallback);
                    return;
                }
                return;
            case 2:
                // A failure here loads a full-screen ad into adLoadCallback and returns without
                // touching adState or the lock.
                if (!success) {
                    String string3 = ((MorningNewsActivity) obj).getString(R.string.ad_unit_morning_news);
                    RequestBuilder builder3 = new RequestBuilder(4);
                    FullScreenAd.load((MorningNewsActivity) this.target, string3, new LoadRequest(builder3), ((MorningNewsActivity) this.target).adLoadCallback);
                    return;
                }
                // On success, set adState and wake every thread waiting on lock. notifyAll
                // requires holding that monitor, hence the synchronized block.
                MorningNewsActivity morningNewsActivity = (MorningNewsActivity) obj;
                morningNewsActivity.adState = 13;
                synchronized (morningNewsActivity.lock) {
                    ((MorningNewsActivity) this.target).lock.notifyAll();
                }
                return;
            case 3:
                // On success, the saved monthly and yearly tokens are written to the
                // store_data_manager preferences, each only if present. The map is then cleared,
                // so a later success does not write them again.
                if (success) {
                    PurchaseActivity purchaseActivity = (PurchaseActivity) obj;
                    BillingManager billingManager = purchaseActivity.billingClient;
                    Context applicationContext = purchaseActivity.getApplicationContext();
                    HashMap hashMap = billingManager.purchaseTokens;
                    String str = (String) hashMap.get("nf_subscribe_1_month");
                    String str2 = (String) hashMap.get("nf_subscribe_1_year");
                    if (str != null) {
                        // getClass() on the helper only forces a null check, because the
                        // preferences file is opened directly on the next line.
                        PrefsHelper.getInstance().getClass();
                        SharedPreferences.Editor editorEdit = applicationContext.getSharedPreferences("store_data_manager", 0).edit();
                        editorEdit.putString("nf_s_va_1", str);
                        // commit writes synchronously on the calling thread.
                        editorEdit.commit();
                    }
                    if (str2 != null) {
                        PrefsHelper.getInstance().getClass();
                        SharedPreferences.Editor editorEdit2 = applicationContext.getSharedPreferences("store_data_manager", 0).edit();
                        editorEdit2.putString("nf_s_va_2", str2);
                        editorEdit2.commit();
                    }
                    hashMap.clear();
                }
                PurchaseActivity purchaseActivity2 = (PurchaseActivity) obj;
                // A broadcast goes out only when the flag changes, e.g. false to true; a repeated
                // identical result sends nothing.
                if (purchaseActivity2.purchaseInProgress != success) {
                    LocalBroadcastManager.getInstance(purchaseActivity2.getApplicationContext()).sendBroadcast(new Intent("action_changed_purchased_state"));
                }
                purchaseActivity2.purchaseInProgress = success;
                return;
            default:
                ((PurchaseStateListener) ((CallbackHolder) obj).target).onPurchaseStateChanged(success);
                return;
        }
    }
}
