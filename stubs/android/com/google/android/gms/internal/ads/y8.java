// Stand-in for an AdMob internal (copied library code only).
package com.google.android.gms.internal.ads;

public class y8 {
    public static com.google.android.gms.internal.ads.y8 ENUM_FALSE;
    public static com.google.android.gms.internal.ads.y8 ENUM_TRUE;
}
