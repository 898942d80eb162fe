// Stand-in for AdMob's click-tracking config: x = enabled, y = tracking URLs, C = click tracking on (copied library code only).
package com.google.android.gms.internal.ads;

import java.util.List;

public class wd {
    public final List y;
    public final boolean x;
    public boolean C;

    public wd(List urls, boolean enabled) {
        this.y = urls;
        this.x = enabled;
    }
}
