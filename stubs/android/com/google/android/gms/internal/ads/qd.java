// Stand-in for an AdMob internal (copied library code only).
package com.google.android.gms.internal.ads;

public class qd {
    public static com.google.android.gms.internal.ads.qd a(Object a0) {
        return null;
    }

    public void b(String a0, Throwable a1) {
    }
}
