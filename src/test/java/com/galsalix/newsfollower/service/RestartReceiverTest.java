/*
 * Checks RestartReceiver's response to ACTION_BOOT_COMPLETED under Robolectric: the broadcast is
 * queued, the main looper idled, then JobScheduler and the shadow AlarmManager are inspected. With
 * the seeded setting (activate 1), boot schedules job 105 and an alarm about 15 minutes out aimed
 * back at RestartReceiver, and firing that alarm repeats both. With setting.activate = 0 only the
 * job is scheduled. AppState.reset runs after each test.
 */
package com.galsalix.newsfollower.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.galsalix.newsfollower.AppState;

import newsdb.NewsDatabase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

/** Boot: the receiver the app enables at start arms the refresh job and the refresh alarm again. */
@RunWith(RobolectricTestRunner.class)
public class RestartReceiverTest {
    final Application app = RuntimeEnvironment.getApplication();
    final JobScheduler jobs = app.getSystemService(JobScheduler.class);
    /**
     * Shadow of the application's AlarmManager, giving access to scheduled alarms and a way to
     * fire them.
     */
    final ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));

    @After
    public void tearDown() {
        AppState.reset();
    }

    @Test
    public void bootReArmsTheRefreshJobAndAlarm() {
        // Confirms the receiver is already enabled when the test starts, before any broadcast is
        // sent.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                app.getPackageManager().getComponentEnabledSetting(new ComponentName(app, RestartReceiver.class)));
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // sendBroadcast only queues delivery; idling the main looper runs onReceive before the
        // assertions.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(jobs.getPendingJob(105));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        // The alarm's PendingIntent targets RestartReceiver itself, so a firing re-enters the same
        // receiver.
        Intent refresh = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(RestartReceiver.class.getName(), refresh.getComponent().getClassName());
        // Integer division truncates: a trigger 15 minutes out, less the few milliseconds since
        // arming, gives 14, hence the range 14 to 15 rather than exactly 15.
        long minutes = (alarm.triggerAtTime - System.currentTimeMillis()) / 60000;
        assertTrue(minutes >= 14 && minutes <= 15);
        // When the alarm goes off the job is scheduled and the alarm armed again.
        jobs.cancelAll();
        // fireAlarm sends the alarm's PendingIntent; the idle below runs the resulting broadcast.
        alarms.fireAlarm(alarm);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(jobs.getPendingJob(105));
        assertNotNull(alarms.peekNextScheduledAlarm());
    }

    @Test
    public void bootWithNotificationsOffSchedulesTheJobButNoAlarm() {
        // Turning activate off separates the two effects: the job is scheduled regardless of the
        // setting, the alarm only when it is on.
        NewsDatabase.getInstance(app).getWritableDatabase().execSQL("update setting set activate = 0");
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(jobs.getPendingJob(105));
        assertNull(alarms.peekNextScheduledAlarm());
    }
}
