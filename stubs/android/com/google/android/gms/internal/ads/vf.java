// Stand-in for an AdMob internal (copied library code only).
package com.google.android.gms.internal.ads;

public class vf {
    public Object h(int a0, int a1) {
        return null;
    }
}
