// Stand-in for AdMob's verbose-logging flag group.
package com.google.android.gms.internal.ads;

public final class m9 {
    public static final F8 a = new F8();
}
