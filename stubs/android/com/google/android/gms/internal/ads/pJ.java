// Stand-in for AdMob's dependency provider as the factories take it.
package com.google.android.gms.internal.ads;

public interface pJ extends tJ {
}
