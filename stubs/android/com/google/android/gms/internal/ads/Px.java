// Stand-in for AdMob's handler base ("AdMobHandler").
package com.google.android.gms.internal.ads;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class Px extends Handler {
    public Px(Looper looper, int mode) {
        super(looper);
    }

    public void a(Message msg) {
    }
}
