// Stand-in for AdMob's MobileAds: initialisation completes at once and no ad is ever served.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import adinit.InitListener;

public final class MobileAds {
    /** initialize: the listener is called on the main thread, as the SDK does once it is ready. */
    public static void a(Context context, InitListener listener) {
        new Handler(Looper.getMainLooper()).post(listener::dispatch);
    }

    /** The settings call made right after initialize; nothing to set here. */
    public static void b() {
    }
}
