// Stand-in for an AdMob internal (copied library code only).
package com.google.android.gms.internal.ads;

import android.media.MediaCodec;

public class wM {
    public int a;
    public int b;
    public MediaCodec.CryptoInfo c;
    public long d;
    public int e;
}
