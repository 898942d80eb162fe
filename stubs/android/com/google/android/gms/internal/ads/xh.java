// Stand-in for AdMob's JavaScript session listener (copied library code only).
package com.google.android.gms.internal.ads;

public class xh {
    public Object y;
}
