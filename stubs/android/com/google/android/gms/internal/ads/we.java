// Stand-in for AdMob's ad data with click tracking: g = its config, a = track a click (copied library code only).
package com.google.android.gms.internal.ads;

public abstract class we implements ze {
    public wd g;

    public void a(String url, Object view, int source) {
    }
}
