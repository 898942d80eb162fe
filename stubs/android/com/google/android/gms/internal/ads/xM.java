// Stand-in for an AdMob internal (copied library code only).
package com.google.android.gms.internal.ads;

public class xM {
    public java.lang.Object A;
    public com.google.android.gms.internal.ads.gB B;
    public static java.util.ArrayDeque D;
    public static java.lang.Object E;
    public android.media.MediaCodec x;
}
