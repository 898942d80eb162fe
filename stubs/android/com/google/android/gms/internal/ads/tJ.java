// Stand-in for AdMob's dependency provider.
package com.google.android.gms.internal.ads;

public interface tJ {
    Object d();
}
