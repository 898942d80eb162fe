// Stand-in for AdMob's OM session manager (copied library code only).
package com.google.android.gms.internal.ads;

import java.util.Map;

public class Fw {
    public Map c;

    public static Object a(Fw a0, String a1) {
        return null;
    }
}
