// Stand-in for an AdMob internal (copied library code only).
package com.google.android.gms.internal.ads;

import java.util.ArrayDeque;

public class vv {
    public ArrayDeque a;
}
