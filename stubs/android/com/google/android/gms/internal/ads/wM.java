// Stand-in for an AdMob internal (copied library code only).
package com.google.android.gms.internal.ads;

public class wM {
    public int a;
    public int b;
    public android.media.MediaCodec.CryptoInfo c;
    public long d;
    public int e;
}
