// Stand-in for an AdMob internal (copied library code only).
package com.google.android.gms.internal.ads;

public class XK {
    public java.lang.Object f(java.io.IOException a0) {
        return null;
    }
}
