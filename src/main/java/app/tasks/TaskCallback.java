/*
 * Ad load callback with two targets chosen by kind. For 0 it records the outcome on a
 * MorningNewsActivity and wakes threads waiting on its lock. For any other kind it stores the
 * loaded ad on an InterstitialAdManager. A successful load goes through setResult in both cases.
 */
package app.tasks;

import com.galsalix.newsfollower.activity.MorningNewsActivity;

import app.adunit.AdLoadCallback;
import app.adunit.FullScreenAd;
import app.ads2.InterstitialAdManager;
import app.adrequest.LoadError;

import java.util.Date;

public final class TaskCallback extends AdLoadCallback {
    public final int kind;
    public final Object target;

    public TaskCallback(int kind, Object obj) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void onLoadFailed(LoadError error) {
        switch (this.kind) {
            // adState 11 follows a failed load and 12 a loaded one. Both fields are set before
            // notifyAll, so woken threads see the new values.
            case 0:
                ((MorningNewsActivity) this.target).adState = 11;
                ((MorningNewsActivity) this.target).interstitialAd = null;
                synchronized (((MorningNewsActivity) this.target).lock) {
                    ((MorningNewsActivity) this.target).lock.notifyAll();
                }
                return;
            default:
                ((InterstitialAdManager) this.target).loadedAd = null;
                return;
        }
    }

    @Override
    public final void onLoaded(Object obj) {
        switch (this.kind) {
            case 0:
                // obj must be a FullScreenAd or the cast throws. Both kinds take the same path
                // into setResult.
                setResult((FullScreenAd) obj);
                return;
            default:
                setResult((FullScreenAd) obj);
                return;
        }
    }

    public final void setResult(FullScreenAd ad) {
        switch (this.kind) {
            case 0:
                ((MorningNewsActivity) this.target).adState = 12;
                ((MorningNewsActivity) this.target).interstitialAd = ad;
                synchronized (((MorningNewsActivity) this.target).lock) {
                    ((MorningNewsActivity) this.target).lock.notifyAll();
                }
                ((MorningNewsActivity) this.target).interstitialAd.setCallback(new ResumeCallback(this, 2));
                return;
            default:
                ((InterstitialAdManager) this.target).loadTime = new Date().getTime();
                ((InterstitialAdManager) this.target).loadedAd = ad;
                return;
        }
    }
}
