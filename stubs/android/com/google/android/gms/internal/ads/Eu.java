// Stand-in for an AdMob internal (copied library code only).
package com.google.android.gms.internal.ads;

public interface Eu {
    java.lang.Object i_3(java.lang.Object a0);
}
