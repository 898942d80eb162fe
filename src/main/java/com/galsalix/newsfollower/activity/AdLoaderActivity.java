/*
 * Splash-style activity that waits before content is opened. Each incoming intent registers a
 * billing listener and schedules message 100 carrying the intent's extras, with no delay when
 * billing reports a purchase and three seconds otherwise. openContent forwards a bundle to
 * ContentActivity and finishes this activity. It does nothing if the activity is finishing or
 * destroyed, or if the bundle is null. onDestroy cancels the pending message and removes the
 * billing listener.
 */
package com.galsalix.newsfollower.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.appcompat.app.AppCompatActivity;

import app.billing.BillingManager;
import app.dispatch2.MessageHandler;
import app.tasks.BooleanResultHandler;

import app.common.ActivityRef;

import startup.StartStepEvent;
import app.splash.SplashHelper;

public class AdLoaderActivity extends AppCompatActivity {

    public SplashHelper splashHelper;
    public final MessageHandler handler = new MessageHandler(this, Looper.getMainLooper(), 3);
    public final BooleanResultHandler resultHandler = new BooleanResultHandler(0, this);
    public static final int INITIAL_STATE = 0;
    public final ActivityRef activityRef = new ActivityRef(14, this);
    /**
     * -1 stands for no keyword; getLong falls back to it when the extras lack keyword_id.
     */
    public long keywordId = -1L;
    public Intent launchIntent;

    public static void openContent(AdLoaderActivity activity, Bundle bundle) {
        if (!activity.isFinishing() && !activity.isDestroyed() && bundle != null) {
            Intent intent = new Intent(activity, ContentActivity.class);
            intent.putExtras(bundle);
            activity.startActivity(intent);
            activity.finish();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // splashHelper must be set before anything can reach onDestroy, which uses it without a null
        // check.
        SplashHelper sink = new SplashHelper(this);
        sink.install();
        this.splashHelper = sink;
        super.onCreate(savedInstanceState);
        Intent intent = this.getIntent();
        this.onNewIntent(intent);
        this.splashHelper.setCondition(new StartStepEvent(9));
    }

    @Override
    public final void onDestroy() {
        this.splashHelper.setCondition(new StartStepEvent(8));
        // Removing message 100 keeps a delayed launch from firing after the activity is gone.
        this.handler.removeMessages(100);
        BillingManager.getInstance(this).pendingListeners.remove(this.resultHandler);
        super.onDestroy();
    }

    @Override
    public final void onNewIntent(Intent newIntent) {
        super.onNewIntent(newIntent);
        this.launchIntent = newIntent;
        BillingManager.getInstance(this).addListener(this.resultHandler);
        Message message = new Message();
        message.what = 100;
        Bundle extras = newIntent.getExtras();
        message.setData(extras);
        if (message.getData() != null) {
            long keywordId = message.getData().getLong("keyword_id", -1L);
            this.keywordId = keywordId;
        }

        // Any earlier message 100 is removed first, so repeated intents leave only the newest one
        // queued.
        this.handler.removeMessages(100);
        Handler handler = this.handler;
        BillingManager billingManager = BillingManager.getInstance(this);
        boolean purchased = billingManager.isPurchased(this);
        handler.sendMessageDelayed(message, purchased ? 0L : 3000L);
    }
}
