// Stand-in for an AdMob utility (copied library code only).
package com.google.android.gms.internal.ads;

/**
 * Methods ignore their arguments; x2 always returns null.
 */
public class sv {
    public static void a0(String a0, Throwable a1) {
    }

    public static void e0(Object a0, Throwable a1) {
    }

    public static void q1(Object a0, Object a1, Object a2) {
    }

    public static com.google.android.gms.internal.ads.gB x2(com.google.android.gms.internal.ads.rn a0) {
        return null;
    }

    public static com.google.android.gms.internal.ads.gB x2(Object a0) {
        return null;
    }
}
