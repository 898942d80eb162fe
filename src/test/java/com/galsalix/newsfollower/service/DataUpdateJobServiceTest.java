/*
 * Runs the app's refresh job 105 and widget job 106 through SystemJobs against one StandInServer
 * shared by the whole class. Each test then checks the rows stored in the news database and the
 * notifications posted. Before a run, tests edit the setting table with raw SQL to choose the
 * notification window and mode. run() waits until the job reports finished and DataUpdateManager's
 * worker thread is null. tearDown joins new "Thread-" threads before AppState.reset, so background
 * fetches cannot reach the next test's database.
 */
package com.galsalix.newsfollower.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobScheduler;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Looper;

import com.galsalix.newsfollower.StoredRows;
import com.galsalix.newsfollower.AppState;
import com.galsalix.newsfollower.UiLoop;
import com.galsalix.newsfollower.R;
import com.galsalix.newsfollower.StandInServer;
import com.galsalix.newsfollower.SystemJobs;
import com.galsalix.newsfollower.activity.MainActivity;
import com.galsalix.newsfollower.widget.NewsWidget;
import com.galsalix.newsfollower.widget.TrendWidget;

import app.ads2.JobScheduleHelper;
import app.ads2.DataUpdateManager;
import newsdb.NewsDatabase;

import java.util.Calendar;
import java.util.Locale;
import java.util.Set;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

/** The refresh job 105 and the widget job 106, run as JobScheduler runs them. */
@RunWith(RobolectricTestRunner.class)
public class DataUpdateJobServiceTest {
    /**
     * The Google search template with {type} and {keyword} placeholders, used by every Google
     * keyword this class inserts.
     */
    static final String SEARCH = "https://{type}.google.com/rss/search?q={keyword}";
    final Application app = RuntimeEnvironment.getApplication();
    final NewsDatabase db = NewsDatabase.getInstance(app);
    final NotificationManager notifications = app.getSystemService(NotificationManager.class);

    /** One stand-in server for the class; each test's app is pointed at it. */
    static StandInServer server;
    /** The threads alive when the test started. */
    Set<Thread> threadsBefore;

    @Before
    public void pointAtServer() throws Exception {
        // Started once and reused; each test then points its own application at the server's url
        // with pointAt.
        if (server == null) {
            server = StandInServer.start(app);
        }
        StandInServer.pointAt(app, server.url);
        // The snapshot is taken after the server is up, so the server's threads are never joined
        // in tearDown.
        threadsBefore = Thread.getAllStackTraces().keySet();
    }

    /**
     * The job's own threads (headline and trends fetches, keyword workers) are let finish first:
     * one still running would set up the singletons again for the next test, on this test's
     * database.
     */
    @After
    public void tearDown() throws InterruptedException {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            // Only threads with the default "Thread-" name that started during the test are
            // joined, each for at most 20 s.
            if (!threadsBefore.contains(thread) && thread.getName().startsWith("Thread-")) {
                thread.join(20000);
            }
        }
        AppState.reset();
    }

    @AfterClass
    public static void stopServer() {
        server.close();
        // Set to null so that a later pointAtServer would start a new server.
        server = null;
    }

    void sql(String sql, Object... args) {
        db.getWritableDatabase().execSQL(sql, args);
    }

    int count(String sql) {
        return (int) StoredRows.number(app, sql);
    }

    long keyword(String name, String nation, int minutes, boolean alarm) {
        // Argument order is interval in minutes, name, nation, source, URL template and alarm
        // flag.
        return db.keywordTable.insertKeyword(minutes, name, nation, "GOOGLE", SEARCH, alarm);
    }

    int contents(long keywordId) {
        return count("select count(*) from contents where keyword_id = " + keywordId);
    }

    String text(long keywordId) {
        // A keyword's notification id is its id plus 10; null means nothing was posted for it.
        Notification n = shadowOf(notifications).getNotification((int) keywordId + 10);
        return n == null ? null : String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT));
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Runs the UI loop for up to 20 s until done holds.
        UiLoop.runUntil(20000, done);
    }

    /**
     * Runs a job until it reports finished and its keyword workers are done (the trends part may
     * report the job finished first).
     */
    DataUpdateJobService run(int jobId) throws InterruptedException {
        DataUpdateJobService job = SystemJobs.run(app, jobId);
        // Without the workerThread check, counts read right after the run could miss rows a
        // keyword worker has not stored yet.
        waitFor(() -> shadowOf(job).getIsJobFinished() && DataUpdateManager.instance.workerThread == null);
        assertTrue(shadowOf(job).getIsJobFinished());
        return job;
    }

    /** Schedules the notification job as the app does and runs it. */
    void runRefreshJob() throws InterruptedException {
        // The job is scheduled the way the app does it before run(105) starts it by id.
        JobScheduleHelper.getInstance().scheduleNotificationJob(app);
        run(105);
    }

    @Test
    public void refreshJobStoresNewArticlesOfDueKeywordsAndNotifiesEach() throws Exception {
        // A window from this hour to the end of the next (the code counts midnight as hour 24).
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        // Examples: at 10h the window is 10:00 to 11:59, at 23h it is 23:00 to 00:59, and at 0h it
        // is 00:00 to 00:59.
        sql("update setting set activate = 1, time_enable = 1, start_time = ?, end_time = ?",
                String.format(Locale.US, "%02d:00", hour), String.format(Locale.US, "%02d:59", hour == 0 ? 0 : (hour + 1) % 24));
        long weather = keyword("weather", "current", 15, true);
        long the = keyword("the", "US", 15, true);
        long market = keyword("stock market", "current", 15, false);
        // A 60-minute interval with its date set to now means this keyword is not due, so it gets
        // no contents.
        long cup = keyword("world cup", "current", 60, true);
        db.keywordTable.updateKeywordDate(cup, System.currentTimeMillis());
        // A NAVER keyword for KR with its own URL template, expected to be fetched and notified
        // like the Google ones.
        long naver = db.keywordTable.insertKeyword(15, "날씨", "KR", "NAVER", "https://openapi.naver.com/v1/search/{type}.json?query={keyword}", true);
        runRefreshJob();
        // Trends can be stored after the job reports finished, so the test waits for three trend
        // rows.
        waitFor(() -> count("select count(*) from trends") >= 3);
        assertEquals(2, contents(weather));
        assertEquals(7, contents(the));
        assertEquals(2, contents(market));
        assertEquals(0, contents(cup));
        assertEquals(2, contents(naver));
        // Each worker's notification tells its own keyword's count.
        assertEquals("2 new articles for weather", text(weather));
        assertEquals("7 new articles for the", text(the));
        assertEquals("2 new articles for 날씨", text(naver));
        // market has alarm off, so its articles are stored but no notification is posted.
        assertNull(text(market));
        assertNull(text(cup));
        // The notification's content intent opens MainActivity with the keyword's id as
        // keyword_id.
        Intent open = shadowOf(shadowOf(notifications).getNotification((int) weather + 10).contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(weather, open.getLongExtra("keyword_id", -1));
        assertTrue(db.keywordTable.getKeyword(weather).createdAt > 0);
        // The device country's headlines and trends are refreshed too.
        assertEquals(StandInServer.titles("US").size(), count("select count(*) from news where nation = 'current'"));
        assertEquals(3, count("select count(*) from trends where country = 'US'"));
    }

    @Test
    public void noKeywordNotificationOutsideTheWindowOrWhenOff() throws Exception {
        // A window that ends before it starts contains no time.
        sql("update setting set activate = 1, time_enable = 1, start_time = '22:00', end_time = '07:00'");
        // Articles are still stored; only the notification is withheld.
        long weather = keyword("weather", "current", 15, true);
        runRefreshJob();
        assertEquals(2, contents(weather));
        // Notifications off.
        sql("update setting set activate = 0, time_enable = 0");
        long economy = keyword("economy", "current", 15, true);
        runRefreshJob();
        assertEquals(2, contents(economy));
        // Neither run posted anything: the empty window suppresses notifications in the first, the
        // off setting in the second.
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
        // On, with no window: any time; the notify mode "off" posts to a channel never shown.
        sql("update setting set activate = 1, notify_state = 2");
        long storm = keyword("storm", "current", 15, true);
        runRefreshJob();
        assertEquals("2 new articles for storm", text(storm));
        String channel = shadowOf(notifications).getNotification((int) storm + 10).getChannelId();
        assertEquals(NotificationManager.IMPORTANCE_NONE, notifications.getNotificationChannel(channel).getImportance());
        // weather's articles were stored by the first run, so this run posts nothing for it.
        assertNull(text(weather));
    }

    @Test
    public void jobWithNothingDueFinishesAndDeletesOldRowsOnceADay() throws Exception {
        // Not due, so the job has no keyword to fetch but still does the daily cleanup.
        long cup = keyword("world cup", "current", 60, true);
        db.keywordTable.updateKeywordDate(cup, System.currentTimeMillis());
        // SQLite expression for forty days ago in local time; rows created with it are old enough
        // to be deleted.
        String old = "datetime('now', '-40 days', 'localtime')";
        sql("insert into history (parent_type, parent_id, created_at) values (0, 1, " + old + ")");
        // Inserted with the column's default created_at; this row survives the cleanup.
        sql("insert into history (parent_type, parent_id) values (0, 2)");
        sql("insert into contents (keyword_id, title, url, created_at) values (" + cup + ", 'old', 'u1', " + old + ")");
        sql("insert into morning_news (title, country, url, created_at) values ('old', 'US', 'u2', " + old + ")");
        runRefreshJob();
        // The cleanup can finish after the job does, so the test waits until only the recent
        // history row is left.
        waitFor(() -> count("select count(*) from history") == 1);
        assertEquals(1, count("select count(*) from history where parent_id = 2"));
        assertEquals(0, contents(cup));
        assertEquals(0, count("select count(*) from morning_news"));
        sql("insert into history (parent_type, parent_id, created_at) values (0, 3, " + old + ")");
        // A second run on the same day leaves the old row 3 in place. The 500 ms sleep gives a
        // background delete time to show if one ran.
        runRefreshJob();
        Thread.sleep(500);
        assertEquals(2, count("select count(*) from history"));
    }

    /** Runs the widget job the last step scheduled. */
    void runWidgetJob() throws InterruptedException {
        // Idling runs the posted click or broadcast work that schedules job 106.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(app.getSystemService(JobScheduler.class).getPendingJob(106));
        run(106);
    }

    @Test
    public void widgetJobRefreshesOnlyThatWidgetsKeywordOrTrends() throws Exception {
        sql("update setting set activate = 1, time_enable = 0");
        long weather = keyword("weather", "current", 15, true);
        long economy = keyword("economy", "current", 15, true);
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        int keywordWidget = widgets.createWidget(NewsWidget.class, R.layout.news_widget_layout);
        // Binds the widget to weather, so the job should fetch weather only.
        db.widgetTable.saveWidgetKeyword(keywordWidget, weather);
        // The user taps the widget's refresh button.
        widgets.getViewFor(keywordWidget).findViewById(R.id.refresh_view).performClick();
        runWidgetJob();
        assertEquals(2, contents(weather));
        assertEquals(0, contents(economy));
        // A keyword widget's job fetches no headlines and no trends.
        assertEquals(0, count("select count(*) from news") + count("select count(*) from trends"));
        // No notification is posted, although alarm and settings would allow one.
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
        int trendWidget = widgets.createWidget(TrendWidget.class, R.layout.trend_widget_layout);
        // The trend widget's set-up screen saves it and tells the widget it was added.
        db.widgetTable.saveWidgetKeyword(trendWidget, 89999999L);
        // The added extra marks a newly added widget; the broadcast schedules job 106 again.
        app.sendBroadcast(new Intent(app, TrendWidget.class).setAction("com.galsalix.newsfollower.UPDATE")
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, trendWidget).putExtra("added", true));
        runWidgetJob();
        // Trends are stored after the job reports finished, so the test waits for them.
        waitFor(() -> count("select count(*) from trends") >= 3);
        assertEquals(3, count("select count(*) from trends where country = 'US'"));
        assertEquals(0, contents(economy) + count("select count(*) from news"));
    }
}
