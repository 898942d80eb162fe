/*
 * Callback handed to MobileAds.a by AdInitTask. Its dispatch casts target back to AdInitTask and
 * sets the application's adLoading flag. Kind 0 also replaces any pending message 100 on the
 * application's handler with an immediate one, so the kinds must match those used by AdInitTask.
 */
package app.ads;

import adinit.InitListener;

import com.galsalix.newsfollower.GlobalApplication;

public final class AdInitCallback implements InitListener {
    public final int kind;
    public final Runnable target;

    public AdInitCallback(int kind, Runnable target) {
        this.kind = kind;
        this.target = target;
    }

    public final void dispatch() {
        int kind = this.kind;
        Runnable runnable = this.target;
        switch (kind) {
            case 0:
                AdInitTask adInitTask = (AdInitTask) runnable;
                GlobalApplication globalApplication = adInitTask.application;
                globalApplication.adLoading = true;
                // Removing first drops the copy that AdInitTask kind 0 queued 1500 ms ahead, so
                // message 100 is not handled a second time later.
                globalApplication.handler.removeMessages(100);
                adInitTask.application.handler.sendEmptyMessage(100);
                return;
            default:
                ((AdInitTask) runnable).application.adLoading = true;
                return;
        }
    }
}
