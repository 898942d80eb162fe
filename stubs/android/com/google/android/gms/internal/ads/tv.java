// Stand-in for AdMob's mediation interstitial listener: h closed, o opened.
package com.google.android.gms.internal.ads;

import app.mediation.InterstitialListener;

public abstract class tv implements InterstitialListener {
    public void h() {
    }

    public void o() {
    }
}
