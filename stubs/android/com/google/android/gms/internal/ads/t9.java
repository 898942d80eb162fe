// Stand-in for AdMob's crash-reporting flag group.
package com.google.android.gms.internal.ads;

public final class t9 {
    public static final F8 b = new F8();
}
