// Stand-in for an AdMob internal (copied library code only).
package com.google.android.gms.internal.ads;

public class sG {
    public Object y;

    public Object c() {
        return null;
    }

    public void e() {
    }
}
