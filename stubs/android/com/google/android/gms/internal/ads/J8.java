// Stand-in for AdMob's flag registry (the flags the library copies read).
package com.google.android.gms.internal.ads;

public final class J8 {
    public static final F8 y9 = new F8();
    public static final F8 D9 = new F8();
    public static final F8 Za = new F8();
}
