// Stand-in for an AdMob internal (copied library code only).
package com.google.android.gms.internal.ads;

import android.media.MediaCodec;
import java.util.ArrayDeque;

public class xM {
    public Object A;
    public com.google.android.gms.internal.ads.gB B;
    public static ArrayDeque D;
    public static Object E;
    public MediaCodec x;
}
