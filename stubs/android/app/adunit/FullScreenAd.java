// Stand-in for AdMob's InterstitialAd: every load fails, so no instance is ever handed out.
package app.adunit;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.adrequest.LoadError;
import app.adrequest.LoadRequest;

import com.google.android.gms.internal.play_billing.K_2;

public class FullScreenAd {
    public K_2 contentCallback;

    /** Reports "no fill" to the callback on the main thread. */
    public static void load(Context context, String adUnitId, LoadRequest request, AdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onLoadFailed(new LoadError()));
    }

    public void setCallback(K_2 callback) {
        this.contentCallback = callback;
    }

    public void show(Activity activity) {
    }
}
