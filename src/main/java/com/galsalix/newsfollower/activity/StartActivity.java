/*
 * Startup screen: installs the splash helper, starts ad initialization in the background for users
 * without a purchase, seeds a default keyword on first launch, schedules the notification job and
 * starts a background DispatchRunnable. timeoutHandler is a MessageHandler on the main looper, and
 * onDestroy removes its pending messages with code 100 so they do not run after the activity is
 * gone.
 */
package com.galsalix.newsfollower.activity;

import app.splash.SplashHelper;
import startup.StartStepEvent;

import android.database.Cursor;
import android.os.Bundle;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.galsalix.newsfollower.GlobalApplication;
import com.galsalix.newsfollower.R;
import com.google.android.gms.internal.measurement.d2_2;

import app.ads.AdInitTask;

import app.dispatch.DispatchRunnable;

import app.dispatch2.MessageHandler;

import app.billing.BillingManager;

import app.ads2.JobScheduleHelper;

import app.prefs.PrefsHelper;

import app.db.AppTable;

import newsdb.NewsDatabase;

public class StartActivity extends AppCompatActivity {

  public static final int startState;
  public final MessageHandler timeoutHandler = new MessageHandler(this, Looper.getMainLooper(), 8);
  public SplashHelper splashHelper;

  static {
    startState = 0;
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    this.splashHelper = new SplashHelper(this);
    this.splashHelper.install();
    super.onCreate(savedInstanceState);
    this.splashHelper.setCondition(new StartStepEvent(10));
    d2_2.A().J(getApplicationContext());
    if (!BillingManager.getInstance(this).isPurchased(this)) {
      GlobalApplication application = GlobalApplication.instance;
      // adRequested is set before the thread starts, so a later onCreate on the same application
      // instance starts no second init thread.
      if (!application.adRequested) {
        application.adRequested = true;
        new Thread(new AdInitTask(application, this, 1)).start();
      }
    }
    // first_launch defaults to TRUE when absent and is cleared before seeding, so this block runs
    // at most once.
    if ((Boolean) PrefsHelper.getInstance().getValue(getApplicationContext(), "first_launch", Boolean.TRUE)) {
      PrefsHelper.getInstance().putBoolean(getApplicationContext(), "first_launch", false);
      AppTable feedDao = NewsDatabase.getInstance(this).keywordTable;
      // The default keyword is inserted when the count is 0, when the cursor has no row, or when
      // the query returns null.
      Cursor cursor = feedDao.helper.getReadableDatabase().rawQuery("select count(*) as cnt from keyword", null);
      if (cursor != null) {
        boolean empty = true;
        if (cursor.getCount() > 0 && cursor.moveToFirst()) {
          empty = cursor.getInt(0) == 0;
        }
        cursor.close();
        if (empty) {
          feedDao.insertKeyword(15, getString(R.string.default_keyword),
              "current", "GOOGLE", "https://{type}.google.com/rss/search?q={keyword}", true);
        }
      } else {
        feedDao.insertKeyword(15, getString(R.string.default_keyword),
            "current", "GOOGLE", "https://{type}.google.com/rss/search?q={keyword}", true);
      }
    }
    JobScheduleHelper.getInstance().scheduleNotificationJob(getApplicationContext());
    new Thread(new DispatchRunnable(26, this)).start();
  }

  @Override
  public final void onDestroy() {
    this.timeoutHandler.removeMessages(100);
    super.onDestroy();
  }
}
