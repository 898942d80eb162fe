// Stand-in for an AdMob internal (copied library code only).
package com.google.android.gms.internal.ads;

public class sG {
    public java.lang.Object y;

    public java.lang.Object c() {
        return null;
    }

    public void e() {
    }
}
