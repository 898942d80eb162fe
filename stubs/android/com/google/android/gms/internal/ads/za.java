// Stand-in for AdMob's native-ad-loaded listener wrapper.
package com.google.android.gms.internal.ads;

import app.nativeads.NativeLoadListener;

/**
 * Stores kind and listener unchanged.
 */
public final class za {
    public final int kind;
    public final NativeLoadListener listener;

    public za(int kind, NativeLoadListener listener) {
        this.kind = kind;
        this.listener = listener;
    }
}
