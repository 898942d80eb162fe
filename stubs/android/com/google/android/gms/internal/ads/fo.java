// Stand-in for an AdMob internal service.
package com.google.android.gms.internal.ads;

public class fo {
}
