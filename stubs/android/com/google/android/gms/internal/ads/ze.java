// Stand-in for AdMob's ad data (copied library code only).
package com.google.android.gms.internal.ads;

public interface ze {
}
