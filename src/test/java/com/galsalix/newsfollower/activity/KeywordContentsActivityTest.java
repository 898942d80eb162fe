/*
 * Drives KeywordContentsActivity over keywords stored directly in the database, whose articles
 * come from the local server or are inserted by the test. keyword sets a keyword's last fetch
 * time, and that age decides whether opening the screen refreshes: ten minutes old refreshes, one
 * minute old does not. open builds the screen and idles the looper. shown reads the adapter's
 * titles, leaving out type 11 items, and back presses back and returns the result extras. In the
 * tests that name it, WidgetsNotified takes the place of AppWidgetManager and records which
 * widgets were told to reload their lists.
 */
package com.galsalix.newsfollower.activity;

import static com.galsalix.newsfollower.StoredRows.column;
import static com.galsalix.newsfollower.activity.ScreenSteps.laidOut;
import static com.galsalix.newsfollower.activity.ScreenSteps.pull;
import static com.galsalix.newsfollower.activity.ScreenSteps.row;
import static com.galsalix.newsfollower.UiLoop.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galsalix.newsfollower.AppState;
import com.galsalix.newsfollower.R;
import com.galsalix.newsfollower.StandInServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowToast;

import app.news.NewsRepository;
import data.feed.FeedItem;
import newsdb.NewsDatabase;

@RunWith(RobolectricTestRunner.class)
public class KeywordContentsActivityTest {
    /**
     * Titles the server's feed holds for the storm keyword; STORM_NEW is the newer article.
     */
    private static final String STORM_NEW = "Storm brings heavy rain and wind to the coast";
    private static final String STORM_OLD = "Weather service expects a dry weekend after the storm";
    private final Application app = RuntimeEnvironment.getApplication();

    /** AppWidgetManager that notes which widgets were told their list data changed. */
    @Implements(AppWidgetManager.class)
    public static class WidgetsNotified extends ShadowAppWidgetManager {
        /**
         * Static so that the shadow and the test share one list; reset clears it after each test.
         */
        static final List<String> calls = new ArrayList<>();

        @Implementation
        protected void notifyAppWidgetViewDataChanged(int[] ids, int viewId) {
            // Records the id array, then " list" if the view is the widget's list or the raw view
            // id otherwise; widget 7's list gives "[7] list".
            calls.add(Arrays.toString(ids) + (viewId == R.id.widget_list_view ? " list" : " " + viewId));
        }
    }

    @After
    public void reset() {
        AppState.reset();
        WidgetsNotified.calls.clear();
    }

    /** A stored Google keyword of the device's country, last fetched at fetchedAt. */
    private long keyword(String name, long fetchedAt) {
        NewsDatabase db = NewsDatabase.getInstance(app);
        long id = db.keywordTable.insertKeyword(15, name, "current", "GOOGLE", "https://{type}.google.com/rss/search?q={keyword}", true);
        // Gives the keyword the age the refresh rule is meant to see.
        db.keywordTable.updateKeywordDate(id, fetchedAt);
        return id;
    }

    /** The keyword with its articles fetched as adding it does, last fetched just now. */
    private long fetchedKeyword(String name) {
        long id = keyword(name, 0);
        NewsRepository.getInstance(app).fetchKeywordNews(id, "https://{type}.google.com/rss/search?q={keyword}", name, "US", "en");
        // Stamped now after the fetch, so opening the screen falls within five minutes of it: no
        // refresh runs, and the list shows only what was stored.
        NewsDatabase.getInstance(app).keywordTable.updateKeywordDate(id, System.currentTimeMillis());
        return id;
    }

    private KeywordContentsActivity open(long id) {
        Intent intent = new Intent(app, KeywordContentsActivity.class).putExtra("keyword_id", id);
        KeywordContentsActivity screen = Robolectric.buildActivity(KeywordContentsActivity.class, intent).setup().get();
        // Idles once so that work the screen posted while opening has run before the test reads
        // it.
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    private static List<String> shown(KeywordContentsActivity screen) {
        ArrayList<String> titles = new ArrayList<>();
        for (FeedItem item : screen.contentAdapter.items) {
            // Type 11 items are left out, so the lists compared hold titles of article items only.
            if (item.type != 11) {
                titles.add(item.title);
            }
        }
        return titles;
    }

    private static Bundle back(KeywordContentsActivity screen) {
        screen.onBackPressed();
        // Back must set RESULT_OK, and the extras say what changed while the screen was open.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        return shadowOf(screen).getResultIntent().getExtras();
    }

    @Test
    @Config(shadows = WidgetsNotified.class)
    public void refreshFetchesTheKeywordsArticlesAndUpdatesItsWidgets() throws Exception {
        try (StandInServer server = StandInServer.start(app)) {
            // Ten minutes since the last fetch is past the five-minute limit, so opening
            // refreshes.
            long id = keyword("storm", System.currentTimeMillis() - 10 * 60000L);
            // Widget 7 shows this keyword, so the refresh must tell it that its list data changed.
            NewsDatabase.getInstance(app).widgetTable.saveWidgetKeyword(7, id);
            // The screen refreshes as it opens, as a pull does.
            KeywordContentsActivity screen = open(id);
            assertEquals("storm", screen.titleView.getText().toString());
            // runUntil idles without moving the clock, for up to 10 s, until the refresh has
            // stopped with articles listed.
            runUntil(10000, () -> !screen.swipeRefresh.isRefreshing() && !screen.contentAdapter.items.isEmpty());

            assertEquals(List.of(STORM_NEW, STORM_OLD), shown(screen));
            // The first laid-out row must show the newest title, checked in the view and not only
            // in the adapter.
            assertEquals(STORM_NEW, ((TextView) row(screen.findViewById(R.id.content_list), 0).findViewById(R.id.text)).getText().toString());
            assertTrue(WidgetsNotified.calls.contains("[7] list"));
        }
    }

    @Test
    @Config(shadows = WidgetsNotified.class)
    public void refreshWithinFiveMinutesOfTheLastFetchIsSkipped() throws Exception {
        try (StandInServer server = StandInServer.start(app)) {
            // One minute since the last fetch is within the five-minute limit.
            KeywordContentsActivity screen = open(keyword("storm", System.currentTimeMillis() - 60000L));
            pull(screen.swipeRefresh);
            // A second of idling gives any refresh time to start; none may.
            runUntil(1000, () -> false);

            assertNull(screen.loaderThread);
            assertFalse(screen.swipeRefresh.isRefreshing());
            assertTrue(screen.contentAdapter.items.isEmpty());
            assertTrue(WidgetsNotified.calls.isEmpty());
        }
    }

    @Test
    public void withoutAStoredKeywordTheScreenSaysSoAndCloses() throws Exception {
        try (StandInServer server = StandInServer.start(app)) {
            // No keyword was stored under id 99.
            KeywordContentsActivity screen = open(99);
            assertTrue(screen.isFinishing());
            assertEquals(app.getString(R.string.msg_content_error), ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void pagesFollowEachOtherWithoutSkippingArticles() throws Exception {
        try (StandInServer server = StandInServer.start(app)) {
            // Stamped now so that opening does not refresh; the 70 articles are a minute apart,
            // with tide 0 the newest.
            long id = keyword("tide", System.currentTimeMillis());
            ArrayList<FeedItem> items = new ArrayList<>();
            List<String> titles = new ArrayList<>();
            for (int i = 0; i < 70; i++) {
                titles.add("tide " + i);
                items.add(new FeedItem(id, "tide " + i, "https://tides.example/" + i, "Tides", "https://tides.example", System.currentTimeMillis() - i * 60000L));
            }
            NewsDatabase.getInstance(app).contentsTable.insertArticles(id, items);
            KeywordContentsActivity screen = open(id);
            // The first page holds 50 of the 70.
            assertEquals(titles.subList(0, 50), shown(screen));

            RecyclerView list = screen.findViewById(R.id.content_list);
            // Each scroll to the last row can load the next page. Five rounds are more than the
            // one page the other 20 need, so the final check also shows nothing was loaded twice
            // or skipped.
            for (int i = 0; i < 5; i++) {
                laidOut(list).scrollToPosition(screen.contentAdapter.getItemCount() - 1);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(titles, shown(screen));
        }
    }

    @Test
    public void sortingByCollectionDateIsSavedAndReordersTheList() throws Exception {
        try (StandInServer server = StandInServer.start(app)) {
            long id = fetchedKeyword("storm");
            // The newer article was collected a day before the older one.
            NewsDatabase.getInstance(app).getWritableDatabase().execSQL(
                    "update contents set created_at = datetime('now', '-1 day') where title = ?", new Object[] {STORM_NEW});
            KeywordContentsActivity screen = open(id);
            assertEquals(List.of(STORM_NEW, STORM_OLD), shown(screen));

            // The sort menu opens the dialog; radio_date2 chooses collection date, and the
            // secondary button closes the dialog with that order applied.
            screen.findViewById(R.id.menu_sort).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            screen.sortDialog.getView().findViewById(R.id.radio_date2).performClick();
            screen.sortDialog.secondaryButton.performClick();
            shadowOf(Looper.getMainLooper()).idle();

            assertFalse(screen.sortDialog.isAdded());
            assertEquals(List.of(STORM_OLD, STORM_NEW), shown(screen));
            // The choice is kept as key_sort_type 1 in the store_data_manager preferences, and a
            // newly opened screen sorts by it.
            assertEquals(1, app.getSharedPreferences("store_data_manager", 0).getInt("key_sort_type", 0));
            assertEquals(List.of(STORM_OLD, STORM_NEW), shown(open(id)));
        }
    }

    @Test
    public void aTapOpensTheArticleInTheAppOrItsPublisherInTheBrowser() throws Exception {
        try (StandInServer server = StandInServer.start(app)) {
            KeywordContentsActivity screen = open(fetchedKeyword("storm"));
            View first = row(screen.findViewById(R.id.content_list), 0);

            // The card opens the reader for a result with request code 200, and the whole FeedItem
            // is parcelled in the intent.
            first.findViewById(R.id.card_container).performClick();
            ShadowActivity.IntentForResult reader = shadowOf(screen).getNextStartedActivityForResult();
            assertEquals(ContentActivity.class.getName(), reader.intent.getComponent().getClassName());
            assertEquals(200, reader.requestCode);
            assertEquals("https://coastherald.example/local/storm-rain", ((FeedItem) reader.intent.getParcelableExtra("item")).url);

            // The source link sends the publisher's site URL to the browser as ACTION_VIEW.
            first.findViewById(R.id.source_link).performClick();
            Intent browser = shadowOf(screen).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, browser.getAction());
            assertEquals("https://coastherald.example", browser.getDataString());

            // The reader comes back after the article was read and bookmarked there.
            shadowOf(screen).receiveResult(reader.intent, Activity.RESULT_OK, new Intent().putExtra("changedBookmark", true));
            // A result with changedBookmark updates the item in the adapter.
            assertTrue(screen.contentAdapter.getItem(0).bookmarked);
            Bundle result = back(screen);
            // The back result reports both the read and the added bookmark.
            assertTrue(result.getBoolean("isReadContent"));
            assertTrue(result.getBoolean("addedBookmark"));
        }
    }

    @Test
    public void aLongPressBookmarksOrDeletesTheArticle() throws Exception {
        try (StandInServer server = StandInServer.start(app)) {
            long id = fetchedKeyword("storm");
            KeywordContentsActivity screen = open(id);
            RecyclerView list = screen.findViewById(R.id.content_list);

            // A long press opens the option dialog, and its primary text bookmarks the row: a
            // bookmark of type 21 is stored and the contents row is flagged.
            row(list, 0).findViewById(R.id.card_container).performLongClick();
            shadowOf(Looper.getMainLooper()).idle();
            screen.optionDialog.primaryText.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(List.of(STORM_NEW + "|21"), column(app, "select title || '|' || type from bookmark"));
            assertEquals(List.of("1"), column(app, "select bookmark from contents where title = ?", STORM_NEW));

            // The secondary text asks to delete, and the delete dialog's primary button confirms.
            // Afterwards only STORM_NEW stays in the list and among the keyword's rows with
            // deleted = 0.
            row(list, 1).findViewById(R.id.card_container).performLongClick();
            shadowOf(Looper.getMainLooper()).idle();
            screen.optionDialog.secondaryText.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            screen.deleteDialog.primaryButton.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(List.of(STORM_NEW), shown(screen));
            assertEquals(List.of(STORM_NEW), column(app, "select title from contents where keyword_id = ? and deleted = 0", String.valueOf(id)));

            Bundle result = back(screen);
            assertTrue(result.getBoolean("addedBookmark"));
            // No article was opened, so isReadContent stays false.
            assertFalse(result.getBoolean("isReadContent"));
        }
    }
}
