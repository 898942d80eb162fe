// Stand-in for an AdMob feature flag: every ad flag reads off.
package com.google.android.gms.internal.ads;

public final class F8 {
    public Object l() {
        return Boolean.FALSE;
    }
}
