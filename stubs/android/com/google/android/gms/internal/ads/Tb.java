// Stand-in for AdMob's mediation adapter creator.
package com.google.android.gms.internal.ads;

public final class Tb {
}
