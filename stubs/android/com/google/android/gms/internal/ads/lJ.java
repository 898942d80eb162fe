// Stand-in for AdMob's dependency factory.
package com.google.android.gms.internal.ads;

public interface lJ {
    Object d();
}
