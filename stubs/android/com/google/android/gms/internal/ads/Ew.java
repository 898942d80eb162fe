// Stand-in for an AdMob internal (copied library code only).
package com.google.android.gms.internal.ads;

public class Ew {
    public static Object DEFINED_BY_JAVASCRIPT;
}
