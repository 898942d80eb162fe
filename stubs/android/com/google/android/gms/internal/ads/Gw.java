// Stand-in for an AdMob internal (copied library code only).
package com.google.android.gms.internal.ads;

public class Gw {
    public static com.google.android.gms.internal.ads.Gw NATIVE;
    public static java.lang.Object NONE;
}
