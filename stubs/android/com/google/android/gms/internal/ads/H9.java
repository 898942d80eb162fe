// Stand-in for AdMob's NativeAdOptions parcel; the options change nothing when no ad is served.
package com.google.android.gms.internal.ads;

public final class H9 {
    public H9(int version, boolean returnUrlsForImageAssets, int imageOrientation, boolean requestMultipleImages,
            int adChoicesPlacement, Object videoOptions, boolean customMuteThisAd, int mediaAspectRatio,
            int swipeGestureDirection, boolean tapsAllowed, int flags) {
    }
}
