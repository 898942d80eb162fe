// Stand-in for AdMob's NativeAdView: a plain frame for the ad row layouts. No asset views are
// registered, since no native ad is ever served.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import nativeads.AdObject;

public class NativeAdView extends FrameLayout {
    public NativeAdView(Context context) {
        super(context);
    }

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public View getHeadlineView() {
        return null;
    }

    public View getBodyView() {
        return null;
    }

    public View getIconView() {
        return null;
    }

    public View getMediaView() {
        return null;
    }

    public View getStoreView() {
        return null;
    }

    public View getAdvertiserView() {
        return null;
    }

    public View getPriceView() {
        return null;
    }

    public void setNativeAd(AdObject ad) {
    }
}
