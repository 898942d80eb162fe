/*
 * Exercises NewsWidget and TrendWidget through onReceive against widgets placed by WidgetHost and
 * data served by StandInServer. setUp stores two keywords and fetches their news and the US
 * trends, links widget ids 11 and 12 to the keywords and 21 to 89999999L, then places the three
 * widgets. Tests send update, options-changed, custom UPDATE and LAUNCH_APP intents, read the
 * drawn views through WidgetHost, fill their lists from each RemoteViewsFactory, and compare row
 * texts with columns queried from the database. Other checks cover button clicks (job 106, setup
 * screens), a row tap and deletion of widget_keyword rows.
 */
package com.galsalix.newsfollower.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.RemoteViewsService;
import android.widget.TextView;

import com.galsalix.newsfollower.StoredRows;
import com.galsalix.newsfollower.AppState;
import com.galsalix.newsfollower.R;
import com.galsalix.newsfollower.StandInServer;
import com.galsalix.newsfollower.WidgetHost;
import com.galsalix.newsfollower.activity.AdLoaderActivity;
import com.galsalix.newsfollower.activity.NewsWidgetSetActivity;
import com.galsalix.newsfollower.activity.TrendWidgetSetActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.news.NewsRepository;
import newsdb.NewsDatabase;

/**
 * NewsWidget and TrendWidget as the home screen runs them: two keyword widgets (11, 12) and one
 * trends widget (21), their rows stored as the setup screens store them.
 */
@RunWith(RobolectricTestRunner.class)
public class WidgetProviderTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final NewsDatabase db = NewsDatabase.getInstance(app);
    /**
     * Started in setUp and closed in tearDown; the keyword and trend fetches in setUp read from
     * it.
     */
    private StandInServer server;
    /**
     * Row ids returned by keyword(), used to query the contents each keyword widget should list.
     */
    private long mars;
    private long storm;

    @Before
    public void setUp() throws Exception {
        // The server starts first because keyword() and updateTrends fetch through it during
        // setUp.
        server = StandInServer.start(app);
        mars = keyword("Mars");
        storm = keyword("Storm");
        // Fills the trends table for US; the callback is empty since only the stored rows matter
        // here.
        NewsRepository.getInstance(app).updateTrends(app, "US", (updated, isNew) -> { });
        db.widgetTable.saveWidgetKeyword(11, mars);
        db.widgetTable.saveWidgetKeyword(12, storm);
        // Widget 21 is saved with 89999999L rather than a keyword row id; the trend tap later
        // carries this value back as keyword_id.
        db.widgetTable.saveWidgetKeyword(21, 89999999L);
        // Placing only registers the ids with the host; nothing is drawn until an intent is sent,
        // which is why the options-changed test can expect null views.
        WidgetHost.place(app, NewsWidget.class, 11);
        WidgetHost.place(app, NewsWidget.class, 12);
        WidgetHost.place(app, TrendWidget.class, 21);
    }

    @After
    public void tearDown() {
        server.close();
        AppState.reset();
    }

    @Test
    public void updateDrawsEachListThroughListWidgetService() {
        // Both NewsWidget ids go in one update, and each id gets its own views.
        send(NewsWidget.class, new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] {11, 12}));
        send(TrendWidget.class, new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] {21}));

        View news = WidgetHost.view(app, 11);
        // R.id.text shows the text of the keyword saved for the widget.
        assertEquals("Mars", ((TextView) news.findViewById(R.id.text)).getText().toString());
        RemoteViewsService.RemoteViewsFactory newsRows = WidgetHost.factory(news);
        // show fills a ListView from the factory so row views can be read as they appear on
        // screen.
        ListView list = WidgetHost.show(news, newsRows);
        // Rows come newest first by contents.date, titles in R.id.content and sources in R.id.tag.
        assertEquals(column("select title from contents where keyword_id = " + mars + " order by date desc"), texts(list, R.id.content));
        assertEquals(column("select source from contents where keyword_id = " + mars + " order by date desc"), texts(list, R.id.tag));
        // A position one past the end gives null rather than throwing.
        assertNull(newsRows.getViewAt(newsRows.getCount()));
        View other = WidgetHost.view(app, 12);
        assertEquals(column("select title from contents where keyword_id = " + storm + " order by date desc"), texts(WidgetHost.show(other, WidgetHost.factory(other)), R.id.content));

        View trends = WidgetHost.view(app, 21);
        RemoteViewsService.RemoteViewsFactory trendRows = WidgetHost.factory(trends);
        ListView trendList = WidgetHost.show(trends, trendRows);
        List<String> keywords = texts(trendList, R.id.ringkasan);
        // Row 0 of the trend list has no R.id.ringkasan, so texts() records it as an empty string;
        // dropping empty strings leaves only the keyword rows, which must match the US trends in
        // stored order.
        keywords.removeIf(String::isEmpty);
        assertEquals(column("select keyword from trends where country = 'US'"), keywords);
        assertNull(trendList.getChildAt(0).findViewById(R.id.ringkasan));
        assertNull(trendRows.getViewAt(trendRows.getCount()));

        // A tap on a trend row opens it through the ad trampoline with the trends id and its row.
        WidgetHost.tap(trendList, 1);
        // Tap position 1 is the first trend row, since row 0 is the one without a keyword; hence
        // the first _id from trends is expected as content_id.
        Intent tap = shadowOf(app).getNextStartedActivity();
        assertEquals(new ComponentName(app, AdLoaderActivity.class), tap.getComponent());
        assertEquals(21, tap.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
        assertEquals(89999999L, tap.getLongExtra("keyword_id", -1));
        assertEquals(column("select _id from trends where country = 'US'").get(0), String.valueOf(tap.getLongExtra("content_id", -1)));
    }

    @Test
    public void eachWidgetSkipsTheIdsOfTheOtherWidget() {
        // Both are handed every id in the widget table.
        send(TrendWidget.class, new Intent(AppWidgetManager.ACTION_APPWIDGET_OPTIONS_CHANGED));
        // Null views here show that TrendWidget's pass drew nothing for the keyword widgets;
        // WidgetHost.view gives null for an id never drawn.
        assertNull(WidgetHost.view(app, 11));
        assertNull(WidgetHost.view(app, 12));
        View trends = WidgetHost.view(app, 21);
        assertNotNull(trends);
        send(NewsWidget.class, new Intent(AppWidgetManager.ACTION_APPWIDGET_OPTIONS_CHANGED));
        assertNotNull(WidgetHost.view(app, 11));
        assertNotNull(WidgetHost.view(app, 12));
        // assertSame shows NewsWidget's pass did not redraw widget 21: the view object is
        // unchanged.
        assertSame(trends, WidgetHost.view(app, 21));
    }

    @Test
    public void refreshAndSettingsButtonsSendTheirActionsToTheirWidget() {
        send(NewsWidget.class, new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] {11}));
        send(TrendWidget.class, new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] {21}));
        View news = WidgetHost.view(app, 11);

        // Refresh (UPDATE without "added") asks for the widget job only; the widget is not redrawn.
        news.findViewById(R.id.refresh_view).performClick();
        // The click fires a PendingIntent; idling delivers it to the widget before job 106 is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        JobInfo job = app.getSystemService(JobScheduler.class).getPendingJob(106);
        // Job 106 carries the clicked widget's id in its extras under widget_id.
        assertEquals(11, job.getExtras().getInt("widget_id"));
        assertSame(news, WidgetHost.view(app, 11));

        news.findViewById(R.id.setting_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // assertSetup also checks that the settings click started exactly one activity.
        assertSetup(NewsWidgetSetActivity.class, 11);
        WidgetHost.view(app, 21).findViewById(R.id.setting_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertSetup(TrendWidgetSetActivity.class, 21);
    }

    @Test
    public void updateWithAddedAndLaunchAppRedrawTheirWidgets() {
        // No widget id: nothing is drawn or scheduled.
        send(NewsWidget.class, new Intent("com.galsalix.newsfollower.UPDATE").putExtra("added", true));
        assertNull(WidgetHost.view(app, 11));
        assertNull(app.getSystemService(JobScheduler.class).getPendingJob(106));

        // With EXTRA_APPWIDGET_ID 12 and added set, the widget is both drawn with its keyword and
        // given job 106, unlike the refresh click, which only schedules.
        send(NewsWidget.class, new Intent("com.galsalix.newsfollower.UPDATE").putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 12).putExtra("added", true));
        assertEquals("Storm", ((TextView) WidgetHost.view(app, 12).findViewById(R.id.text)).getText().toString());
        assertEquals(12, app.getSystemService(JobScheduler.class).getPendingJob(106).getExtras().getInt("widget_id"));

        // LAUNCH_APP takes its ids from the "widget_ids" extra, not EXTRA_APPWIDGET_IDS, and
        // redraws them.
        send(TrendWidget.class, new Intent("com.galsalix.newsfollower.LAUNCH_APP").putExtra("widget_ids", new int[] {21}));
        send(NewsWidget.class, new Intent("com.galsalix.newsfollower.LAUNCH_APP").putExtra("widget_ids", new int[] {11}));
        assertNotNull(WidgetHost.view(app, 21));
        assertEquals("Mars", ((TextView) WidgetHost.view(app, 11).findViewById(R.id.text)).getText().toString());
    }

    @Test
    public void deletingWidgetsRemovesTheirRows() {
        // Deletion goes through sendBroadcast with an explicit component rather than send(), so
        // delivery happens on the idle below.
        app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_DELETED).setComponent(new ComponentName(app, NewsWidget.class))
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 11));
        app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_DELETED).setComponent(new ComponentName(app, TrendWidget.class))
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 21));
        shadowOf(Looper.getMainLooper()).idle();
        // getWidgetUrl gives -1 for an id with no row left; widget 12 keeps its keyword id, so
        // only the deleted ids lose their rows.
        assertEquals(-1L, db.widgetTable.getWidgetUrl(11));
        assertEquals(-1L, db.widgetTable.getWidgetUrl(21));
        assertEquals(storm, db.widgetTable.getWidgetUrl(12));
    }

    /**
     * Takes the next started activity off the shadow's queue and checks screen, widget id and
     * flags; the final null check ensures no other activity was started.
     */
    private void assertSetup(Class<?> screen, int widgetId) {
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(new ComponentName(app, screen), started.getComponent());
        assertEquals(widgetId, started.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
        // Equality on getFlags requires exactly these two flags and no others.
        assertEquals(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK, started.getFlags());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** Delivers a broadcast as the system does: to a new instance of the widget's receiver. */
    private void send(Class<? extends AppWidgetProvider> widget, Intent intent) {
        // Needs a public no-argument constructor on the provider; any reflection failure is
        // rethrown as AssertionError so the test fails.
        try {
            // setComponent changes the caller's intent in place, binding it to this provider
            // class.
            widget.getDeclaredConstructor().newInstance().onReceive(app, intent.setComponent(new ComponentName(app, widget)));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // Runs whatever onReceive posted to the main looper, so results are visible when send
        // returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private long keyword(String text) {
        // Inserts with priority 15, value "current" and site GOOGLE, then fetches its news for US
        // and "en" into contents; returns the keyword row id.
        long id = db.keywordTable.insertKeyword(15, text, "current", "GOOGLE", "https://{type}.google.com/rss/search?q={keyword}", true);
        NewsRepository.getInstance(app).fetchKeywordNews(id, "https://{type}.google.com/rss/search?q={keyword}", text, "US", "en");
        return id;
    }

    private List<String> column(String sql) {
        return StoredRows.column(app, sql);
    }

    /**
     * One entry per list child; a child without the given view adds "" so positions stay aligned
     * with the children.
     */
    private static List<String> texts(ListView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(id);
            texts.add(text == null ? "" : text.getText().toString());
        }
        return texts;
    }
}
