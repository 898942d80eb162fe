// Stand-in for AdMob's NativeAd.OnNativeAdLoadedListener.
package app.nativeads;

import com.google.android.gms.internal.ads.Tc;

public interface NativeLoadListener {
    void onAdLoaded(Tc ad);
}
