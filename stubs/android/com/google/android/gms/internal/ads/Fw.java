// Stand-in for AdMob's OM session manager (copied library code only).
package com.google.android.gms.internal.ads;

public class Fw {
    public java.util.Map c;

    public static java.lang.Object a(com.google.android.gms.internal.ads.Fw a0, java.lang.String a1) {
        return null;
    }
}
