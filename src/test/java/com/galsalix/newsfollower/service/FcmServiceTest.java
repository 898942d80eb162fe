/*
 * Drives FcmService.onMessageReceived directly with RemoteMessage objects built from string
 * key/value bundles, then checks what it leaves behind under Robolectric: the pending job 105, the
 * notification with id 99999898, rows in the morning_news table and the next AlarmManager alarm.
 * All tests share the application's database and system-service shadows, so tearDown calls
 * AppState.reset after every test. Paths that fetch run inside a StandInServer try-with-resources
 * block, which is closed before the checks that need no server.
 */
package com.galsalix.newsfollower.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobScheduler;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.os.Bundle;

import com.galsalix.newsfollower.AppState;
import com.galsalix.newsfollower.UiLoop;
import com.galsalix.newsfollower.StandInServer;
import com.galsalix.newsfollower.activity.MainActivity;

import java.util.Calendar;

import com.google.firebase.messaging.RemoteMessage;
import newsdb.NewsDatabase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Push messages handed to the messaging service as Firebase would. */
@RunWith(RobolectricTestRunner.class)
public class FcmServiceTest {
    /**
     * Robolectric's application; the same instance backs the database and every system service
     * read below.
     */
    final Application app = RuntimeEnvironment.getApplication();
    final JobScheduler jobs = app.getSystemService(JobScheduler.class);
    final NotificationManager notifications = app.getSystemService(NotificationManager.class);
    /**
     * create() runs onCreate with the application attached before any message is delivered, so the
     * service is in the state the system would leave it.
     */
    final FcmService fcm = Robolectric.buildService(FcmService.class).create().get();

    @After
    public void tearDown() {
        // Runs after every test so state held through AppState does not carry into the next test.
        AppState.reset();
    }

    /**
     * Pairs arguments as key, value, key, value; an odd count throws
     * ArrayIndexOutOfBoundsException at the last key. "from" is set after the loop, so it
     * overrides any "from" passed in. Example: message("message", "2001", "country", "us") gives
     * message=2001, country=us, from=/topics/news.
     */
    static RemoteMessage message(String... keysAndValues) {
        Bundle bundle = new Bundle();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            bundle.putString(keysAndValues[i], keysAndValues[i + 1]);
        }
        bundle.putString("from", "/topics/news");
        return new RemoteMessage(bundle);
    }

    /** Runs the main looper until the morning notice is posted or two seconds have passed. */
    Notification morningNotice() throws InterruptedException {
        // The lookup is repeated after the wait so a timeout yields null instead of failing, which
        // the other-country case relies on to assert that no notice appeared.
        UiLoop.runUntil(2000, () -> shadowOf(notifications).getNotification(99999898) != null);
        return shadowOf(notifications).getNotification(99999898);
    }

    @Test
    public void morningNewsMessageForTheDeviceCountryPostsItsNotice() throws Exception {
        // Sets activate on and time_enable off before the message, so the notice check below does
        // not hinge on the seeded 07:00 to 22:00 range and the hour the test runs.
        NewsDatabase.getInstance(app).getWritableDatabase().execSQL("update setting set activate = 1, time_enable = 0");
        try (StandInServer server = StandInServer.start(app)) {
            // Code 2001 with country "us" is the morning-news case; job 105 is expected right
            // after the call, while the notice needs the main looper to run.
            fcm.onMessageReceived(message("message", "2001", "country", "us"));
            assertNotNull(jobs.getPendingJob(105));
            Notification notice = morningNotice();
            assertNotNull(notice);
            assertEquals("Your morning briefing is ready", notice.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
            Calendar today = Calendar.getInstance();
            // The stored country is the message's "us" upper-cased, and the url is built from
            // today's month and day.
            try (Cursor c = NewsDatabase.getInstance(app).getReadableDatabase().rawQuery("select _id, country, url from morning_news", null)) {
                assertEquals(1, c.getCount());
                c.moveToFirst();
                assertEquals("US", c.getString(1));
                // Calendar.MONTH is zero-based, hence the +1; %02d pads the month but the day is
                // unpadded, so month 3, day 5 gives the suffix "/03/us-5.html".
                assertTrue(c.getString(2).endsWith(String.format("/%02d/us-%d.html", today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH))));
                // The notice's content intent must open MainActivity with the new row's _id as
                // morning_news_id, tying the tap to the row just stored.
                Intent open = shadowOf(notice.contentIntent).getSavedIntent();
                assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
                assertEquals(c.getLong(0), open.getLongExtra("morning_news_id", -1));
            }
        }
    }

    @Test
    public void otherMessagesScheduleTheJobAndDoWhatTheirCodeSays() throws Exception {
        try (StandInServer server = StandInServer.start(app)) {
            // No message code: nothing.
            fcm.onMessageReceived(message("country", "us"));
            // Without a "message" key not even job 105 is scheduled.
            assertNull(jobs.getPendingJob(105));
            // Morning news of another country: only the job.
            fcm.onMessageReceived(message("message", "2001", "country", "kr"));
            assertNotNull(jobs.getPendingJob(105));
            assertNull(morningNotice());
            assertEquals(0, DatabaseUtils.queryNumEntries(NewsDatabase.getInstance(app).getReadableDatabase(), "morning_news"));
        }
        // 1101 arms the refresh alarm again.
        jobs.cancelAll();
        fcm.onMessageReceived(message("message", "1101"));
        assertNotNull(jobs.getPendingJob(105));
        // peekNextScheduledAlarm returns the earliest alarm the shadow holds, non-null only if
        // 1101 set one.
        assertNotNull(shadowOf(app.getSystemService(AlarmManager.class)).peekNextScheduledAlarm());
        // A code that is no number: the job is scheduled, then parsing the code fails.
        jobs.cancelAll();
        // The job check after the throw pins the order inside onMessageReceived: scheduling runs
        // first, then the non-numeric code raises NumberFormatException out of the call.
        assertThrows(NumberFormatException.class, () -> fcm.onMessageReceived(message("message", "refresh")));
        assertNotNull(jobs.getPendingJob(105));
    }
}
