// Stand-in for an AdMob internal (copied library code only).
package com.google.android.gms.internal.ads;

public class Zp {
    public int b;
    public long c;
    public int e;
    public Object g;
    public Object h;
    public Object j;

    public long b() {
        return 0;
    }
}
