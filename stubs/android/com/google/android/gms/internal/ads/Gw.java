// Stand-in for an AdMob internal (copied library code only).
package com.google.android.gms.internal.ads;

public class Gw {
    public static Gw NATIVE;
    public static Object NONE;
}
