// Stand-in for an AdMob internal (copied library code only).
package com.google.android.gms.internal.ads;

public class qd {
    public static com.google.android.gms.internal.ads.qd a(java.lang.Object a0) {
        return null;
    }

    public void b(java.lang.String a0, java.lang.Throwable a1) {
    }
}
