// Stand-in for an AdMob internal (copied library code only).
package com.google.android.gms.internal.ads;

public class Cw {
    public static Cw DEFINED_BY_JAVASCRIPT;
}
