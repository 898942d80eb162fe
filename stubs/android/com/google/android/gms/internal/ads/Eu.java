// Stand-in for an AdMob internal (copied library code only).
package com.google.android.gms.internal.ads;

public interface Eu {
    Object i_3(Object a0);
}
