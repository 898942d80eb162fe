// Stand-in for an AdMob utility (copied library code only).
package com.google.android.gms.internal.ads;

public class sv {
    public static void a0(java.lang.String a0, java.lang.Throwable a1) {
    }

    public static void e0(java.lang.Object a0, java.lang.Throwable a1) {
    }

    public static void q1(java.lang.Object a0, java.lang.Object a1, java.lang.Object a2) {
    }

    public static com.google.android.gms.internal.ads.gB x2(com.google.android.gms.internal.ads.rn a0) {
        return null;
    }

    public static com.google.android.gms.internal.ads.gB x2(java.lang.Object a0) {
        return null;
    }
}
