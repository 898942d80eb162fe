// Stand-in for AdMob's NativeAd.Image: b = the drawable.
package com.google.android.gms.internal.ads;

import android.graphics.drawable.Drawable;

public final class Sc {
    public Drawable b;
}
