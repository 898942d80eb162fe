// Stand-in for an AdMob internal (copied library code only).
package com.google.android.gms.internal.ads;

import java.io.IOException;

public class XK {
    public Object f(IOException a0) {
        return null;
    }
}
