// Stand-in for AdMob's application-context provider.
package com.google.android.gms.internal.ads;

import android.content.Context;

public class Ug {
    public Context a() {
        return null;
    }
}
