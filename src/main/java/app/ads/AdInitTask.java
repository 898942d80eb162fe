/*
 * Starts ad SDK initialization when run. It passes an AdInitCallback of the same kind to
 * MobileAds.a and then calls MobileAds.b. Kind 0 first queues message 100 on the application's
 * handler, so the message arrives even if initialization never reports back.
 */
package app.ads;

import android.content.Context;

import com.galsalix.newsfollower.GlobalApplication;
import com.google.android.gms.ads.MobileAds;

public final class AdInitTask implements Runnable {
    public final int kind;
    public final GlobalApplication application;
    public final Context context;

    public AdInitTask(GlobalApplication globalApplication, Context context, int kind) {
        this.kind = kind;
        this.application = globalApplication;
        this.context = context;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Context context = this.context;
        switch (kind) {
            case 0:
                // This message is queued before initialization starts. If the callback arrives
                // within 1500 ms, it removes this message and sends 100 at once.
                this.application.handler.sendEmptyMessageDelayed(100, 1500L);
                MobileAds.a(context, new AdInitCallback(0, this));
                MobileAds.b();
                return;
            default:
                MobileAds.a(context, new AdInitCallback(1, this));
                MobileAds.b();
                return;
        }
    }
}
