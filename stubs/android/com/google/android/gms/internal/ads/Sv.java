// Stand-in for an AdMob internal (copied library code only).
package com.google.android.gms.internal.ads;

public interface Sv {
    void i(Object a0);
}
