/*
 * Checks the path from a tap on a keyword widget row to the article screen. setUp stores a
 * keyword, fetches its articles from the local server, ties it to widget 11, draws that widget and
 * lays out its list through WidgetHost, so each test starts from a list it can tap. A tap yields
 * the intent that starts AdLoaderActivity. The tests start that activity themselves and read which
 * activity it starts next. For an unpaid user the test moves the main looper's clock until the
 * article opens; a stored purchase makes the article open with no ad request.
 */
package com.galsalix.newsfollower.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.galsalix.newsfollower.AppState;
import com.galsalix.newsfollower.GlobalApplication;
import com.galsalix.newsfollower.StandInServer;
import com.galsalix.newsfollower.WidgetHost;
import com.galsalix.newsfollower.widget.NewsWidget;

import com.android.billingclient.api.Purchase;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.news.NewsRepository;
import billingapi.TaskQueue;
import newsdb.NewsDatabase;

/** A tap on a row of a keyword widget, through the ad trampoline to the article. */
@RunWith(RobolectricTestRunner.class)
public class AdLoaderActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private StandInServer server;
    /**
     * The widget's list as the home screen shows it; set in setUp and tapped by tap.
     */
    private ListView rows;
    /**
     * Id of the stored keyword; assertContent expects the opened article to carry it.
     */
    private long mars;

    @Before
    public void setUp() throws Exception {
        // Started before any fetch so that the repository's request is answered; it is closed in
        // tearDown.
        server = StandInServer.start(app);
        NewsDatabase db = NewsDatabase.getInstance(app);
        mars = db.keywordTable.insertKeyword(15, "Mars", "current", "GOOGLE", "https://{type}.google.com/rss/search?q={keyword}", true);
        NewsRepository.getInstance(app).fetchKeywordNews(mars, "https://{type}.google.com/rss/search?q={keyword}", "Mars", "US", "en");
        // Stored before onUpdate so that the drawing of widget 11 can find its keyword.
        db.widgetTable.saveWidgetKeyword(11, mars);
        WidgetHost.place(app, NewsWidget.class, 11);
        new NewsWidget().onUpdate(app, AppWidgetManager.getInstance(app), new int[] {11});
        // The view is read twice: factory takes the service intent from the adapter the widget
        // drew, and show then replaces that adapter with one over the factory's rows.
        rows = WidgetHost.show(WidgetHost.view(app, 11), WidgetHost.factory(WidgetHost.view(app, 11)));
    }

    @After
    public void tearDown() {
        // Closed after every test so that the next setUp can start its own server.
        server.close();
        AppState.reset();
    }

    @Test
    public void unpaidUserWaitsForTheAdAtMostTheTimeoutThenGetsTheArticle() {
        Intent tap = tap(0);
        ActivityController<AdLoaderActivity> loader = Robolectric.buildActivity(AdLoaderActivity.class, tap).setup();
        Intent opened = null;
        // At most 30 steps of 100 ms of looper time (3000 ms in all). The loop stops at the first
        // started activity, so the test fails unless the article opens within that time.
        for (int waited = 0; waited < 3000 && opened == null; waited += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            opened = shadowOf(app).getNextStartedActivity();
        }
        assertContent(tap, opened);
        // The unpaid path asks for an ad, and the flag on the application records that it did.
        assertTrue(GlobalApplication.instance.adRequested);
        // The trampoline finishes itself once it has handed over to the article.
        assertTrue(loader.get().isFinishing());
    }

    @Test
    public void payingUserGoesStraightToTheArticle() throws Exception {
        // An acknowledged purchase of the monthly subscription in the billing queue makes this
        // user a paying one.
        TaskQueue.putPurchase(new Purchase("{\"productId\":\"nf_subscribe_1_month\",\"purchaseToken\":\"token-of-a-paying-user\",\"purchaseState\":1,\"acknowledged\":true}"));
        Intent tap = tap(1);
        Robolectric.buildActivity(AdLoaderActivity.class, tap).setup();
        // One idle with the clock held still is enough, because the paying path does not wait on a
        // timer.
        shadowOf(Looper.getMainLooper()).idle();
        assertContent(tap, shadowOf(app).getNextStartedActivity());
        assertFalse(GlobalApplication.instance.adRequested);
    }

    /** Taps widget row i; returns the trampoline intent the home screen started. */
    private Intent tap(int i) {
        WidgetHost.tap(rows, i);
        Intent started = shadowOf(app).getNextStartedActivity();
        // The row's click must go to the trampoline and not straight to the article.
        assertEquals(new ComponentName(app, AdLoaderActivity.class), started.getComponent());
        return started;
    }

    private void assertContent(Intent tap, Intent opened) {
        // The defaults differ (-1 and -2), so a content_id missing on both sides cannot compare
        // equal.
        assertEquals(new ComponentName(app, ContentActivity.class), opened.getComponent());
        assertEquals(mars, opened.getLongExtra("keyword_id", -1));
        assertEquals(tap.getLongExtra("content_id", -1), opened.getLongExtra("content_id", -2));
        assertEquals(11, opened.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
    }
}
