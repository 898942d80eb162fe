// Stand-in for an AdMob internal (copied library code only).
package com.google.android.gms.internal.ads;

public class qf {
    public com.google.android.gms.internal.ads.rf M;
}
