// Stand-in for AdMob's OM session (copied library code only).
package com.google.android.gms.internal.ads;

public class Bw {
    public Object a() {
        return null;
    }
}
