package app.dispatch2;

import android.content.Context;
import android.os.Bundle;

import app.billing.BillingWorkerCallback;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * A task of FireEventManager's worker thread: logs one analytics event there. Kind 18 is the only
 * kind built.
 */
public final class DispatchTask implements BillingWorkerCallback {
    public final Object owner;
    public final Context context;
    public final String event;
    public final int kind;

    public DispatchTask(Object owner, Context context, String event, int kind) {
        this.owner = owner;
        this.context = context;
        this.event = event;
        this.kind = kind;
    }

    @Override
    public final void onWorkerReady() {
        FirebaseAnalytics.getInstance(this.context).logEvent(this.event, new Bundle());
    }

    @Override
    public final void onWorkerStopped() {
    }
}
