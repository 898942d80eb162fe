/*
 * Drives the headline list on the first page of MainActivity's first tab, plus the country and
 * keyword fetches of NewsRepository, against a server started per test and the app database. Most
 * tests open MainActivity, take the list through firstList and pull it with refresh. They then act
 * on rows found by row(), checking adapter items, started intents and table counts read through
 * StoredRows. Ad rows are items of type 11, and titles() and adRows() separate them from headlines
 * so counts and positions can be compared with the server's US titles. Article screens are checked
 * through the shadow activity's for-result queue and answered with receiveResult.
 */
package app.news.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import com.galsalix.newsfollower.StoredRows;
import com.galsalix.newsfollower.AppState;
import com.galsalix.newsfollower.R;
import com.galsalix.newsfollower.StandInServer;
import com.galsalix.newsfollower.UiLoop;
import com.galsalix.newsfollower.activity.ContentActivity;
import com.galsalix.newsfollower.activity.MainActivity;

import app.news.NewsRepository;
import data.feed.FeedItem;
import newsdb.NewsDatabase;

@RunWith(RobolectricTestRunner.class)
public class NewsListFragmentTest {
    /**
     * A search URL template with {type} and {keyword} placeholders, stored with the keyword and
     * passed to fetchKeywordNews in the last test.
     */
    private static final String SEARCH = "https://{type}.google.com/rss/search?q={keyword}";
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        AppState.reset();
    }

    @Test
    public void refreshFetchesHeadlinesAndRowsOpenBookmarkAndDelete() throws Exception {
        try (StandInServer server = StandInServer.start(app)) {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            NewsListFragment list = firstList(main);
            assertEquals(0, list.adapter.getItemCount());
            refresh(list);
            List<String> expected = StandInServer.titles("US");
            // titles() drops ad rows, so the headlines, in order, must be exactly those the server
            // lists for US.
            assertEquals(expected, titles(list));
            // Unpaid: an ad row after every five headlines.
            assertEquals(11, list.adapter.items.get(5).type);

            // A tap on the source label opens the publisher's page in the browser.
            row(list, 1).findViewById(R.id.source_link).performClick();
            // getNextStartedActivity returns the plain start made by the label tap. It must be a
            // VIEW intent on row 1's sourceUrl.
            Intent browser = shadowOf(main).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, browser.getAction());
            assertEquals(list.adapter.items.get(1).sourceUrl, browser.getDataString());

            // Long press, bookmark: the row gets its star and the saved page lists it.
            row(list, 2).performLongClick();
            // Lets the long-press sheet, held in loadState, be added before its view is used.
            UiLoop.runFor(100, () -> false);
            assertTrue(list.loadState.isAdded());
            list.loadState.requireView().findViewById(R.id.dialog_primary_text).performClick();
            UiLoop.runFor(100, () -> false);
            // Adapter indexes 0 to 4 are headlines because the first ad row sits at index 5, so
            // index 2 matches expected.get(2).
            FeedItem row = list.adapter.items.get(2);
            assertTrue(row.bookmarked);
            // The saved page's first entry must be the headline just bookmarked.
            ArticleListFragment saved = main.pagerAdapter.findFirstEntry();
            assertEquals(expected.get(2), saved.articleAdapter.items.get(0).title);

            // A tap opens the article; coming back shows the row read, here and on the saved page.
            row(list, 2).performClick();
            ShadowActivity.IntentForResult opened = shadowOf(main).getNextStartedActivityForResult();
            assertEquals(ContentActivity.class.getName(), opened.intent.getComponent().getClassName());
            FeedItem item = opened.intent.getParcelableExtra("item");
            assertEquals(expected.get(2), item.title);
            shadowOf(main).receiveResult(opened.intent, Activity.RESULT_OK, new Intent());
            UiLoop.runFor(100, () -> false);
            // row is the object read before the article opened. readState 10 on it and on the
            // saved entry shows that both lists updated their items in place.
            assertEquals(10, row.readState);
            assertEquals(10, saved.articleAdapter.items.get(0).readState);

            // The bookmark removed on the article screen: the star goes, and so does the saved row.
            row(list, 2).performClick();
            opened = shadowOf(main).getNextStartedActivityForResult();
            // A changedBookmark extra of true in the result must clear the star, empty the saved
            // page and leave no row in the bookmark table.
            shadowOf(main).receiveResult(opened.intent, Activity.RESULT_OK, new Intent().putExtra("changedBookmark", true));
            UiLoop.runFor(100, () -> false);
            assertFalse(row.bookmarked);
            assertTrue(saved.articleAdapter.items.isEmpty());
            assertEquals(0, count("select count(*) from bookmark"));

            // Long press, delete, confirm: the row leaves the list and the database.
            long deletedId = list.adapter.items.get(3).id;
            // The id is read before the delete, since index 3 holds a different row afterwards.
            row(list, 3).performLongClick();
            UiLoop.runFor(100, () -> false);
            list.loadState.requireView().findViewById(R.id.dialog_secondary_text).performClick();
            UiLoop.runFor(100, () -> false);
            // This class sets no locale qualifier, so the confirm text is compared in English.
            assertEquals("Delete this article?",
                    ((TextView) list.pagingHelper.requireView().findViewById(R.id.message_textview)).getText().toString());
            list.pagingHelper.requireView().findViewById(R.id.button_positive).performClick();
            UiLoop.runFor(100, () -> false);
            assertFalse(titles(list).contains(expected.get(3)));
            // The query counts only rows with deleted = 0, so it reaches 0 whether the row is
            // flagged or removed.
            assertEquals(0, count("select count(*) from news where deleted = 0 and _id = " + deletedId));
        }
    }

    /** A pull inside five minutes of the last fetch only stops the spinner. */
    @Test
    public void refreshInsideFiveMinutesFetchesNothing() throws Exception {
        try (StandInServer server = StandInServer.start(app)) {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            NewsListFragment list = firstList(main);
            refresh(list);
            // The thread of the first fetch; assertSame below shows the second pull started no
            // other.
            Thread fetch = list.loadThread;
            long lastScan = list.bookmarkRepo.getLastScanTime("current");
            // Precondition: the first pull stored a scan time less than 300000 ms (five minutes)
            // ago, so the next pull falls inside that window.
            assertTrue(System.currentTimeMillis() - lastScan < 300000L);
            list.swipeRefresh.setRefreshing(true);
            list.onRefresh();
            // This is checked with no wait, so onRefresh must stop the spinner before it returns.
            assertFalse(list.swipeRefresh.isRefreshing());
            assertSame(fetch, list.loadThread);
        }
    }

    /** Past the middle of a full page the next page is read, the ad rows not counted as read rows. */
    @Test
    public void scrollLoadsTheNextPage() throws Exception {
        try (StandInServer server = StandInServer.start(app)) {
            // The id of the "current" update check, under which the items are stored and which the
            // first list reads.
            long country = NewsDatabase.getInstance(app).updateCheckTable.getGoogleUpdateCheck("current").id;
            ArrayList<FeedItem> stored = new ArrayList<>();
            // Each item is one minute older than the one before, so Headline 0 is the newest and
            // Headline 59 the oldest.
            for (int i = 0; i < 60; i++) {
                stored.add(new FeedItem(country, "Headline " + i, "https://metrotimes.example/news/" + i, "Metro Times",
                        "https://metrotimes.example", System.currentTimeMillis() - i * 60000L));
            }
            NewsDatabase.getInstance(app).newsTable.insertArticles(country, stored);
            NewsListFragment list = firstList(Robolectric.buildActivity(MainActivity.class).setup().get());
            // No pull is needed, because opening the screen reads the first page of 50 stored
            // rows.
            assertEquals(50, titles(list).size());
            RecyclerView rv = list.requireView().findViewById(R.id.topics);
            // The last adapter position includes the ad rows of the first page, and reaching it
            // must read the next page.
            rv.scrollToPosition(list.adapter.getItemCount() - 1);
            UiLoop.runFor(500, () -> titles(list).size() == 60);
            List<String> titles = titles(list);
            assertEquals(60, titles.size());
            assertEquals("Headline 0", titles.get(0));
            assertEquals("Headline 59", titles.get(59));
            // Sixty distinct titles in order from 0 to 59 show that the second page began at
            // stored row 50. An offset taken from the adapter count, ad rows included, would begin
            // later and skip headlines.
            assertEquals(60, titles.stream().distinct().count());
        }
    }

    /** Ad rows show for unpaid users only, and follow the purchase state when it changes. */
    @Test
    public void adRowsFollowThePurchaseState() throws Exception {
        try (StandInServer server = StandInServer.start(app)) {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            NewsListFragment list = firstList(main);
            refresh(list);
            // Twelve headlines: an ad row after the fifth and the tenth.
            assertEquals(2, adRows(list));
            // What the purchase screen stores and announces after a subscription.
            app.getSharedPreferences("store_data_manager", 0).edit().putString("nf_s_va_1", "purchase-token-1").commit();
            LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("action_changed_purchased_state"));
            UiLoop.runFor(100, () -> false);
            assertEquals(0, adRows(list));
            // The ad rows go, but the headlines stay the same and in the same order.
            assertEquals(StandInServer.titles("US"), titles(list));
            // Removing the token and broadcasting again must bring back both ad rows.
            app.getSharedPreferences("store_data_manager", 0).edit().remove("nf_s_va_1").commit();
            LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("action_changed_purchased_state"));
            UiLoop.runFor(100, () -> false);
            assertEquals(2, adRows(list));
        }
    }

    /**
     * The publisher's name is cut from a headline as written, brackets and all; a headline with no
     * publisher keeps its spaces.
     */
    @Test
    public void headlinesLoseTheirPublishersNameAsWritten() throws Exception {
        // The server data replaces articles.tsv with three tab-separated US rows. The first
        // carries a publisher name with brackets and a link, and the other two leave those fields
        // empty.
        try (StandInServer server = StandInServer.start(app, StandInServer.dataWith("articles.tsv", "US\ten\t0.01\tCoast Herald (Weekend)\thttps://coastherald.example\t"
                + "Night market opens on the river\thttps://coastherald.example/local/night-market\n"
                + "US\ten\t0.02\t\t\tFerry service returns to the bay\thttps://bayferry.example/news/ferry\n"
                + "US\ten\t0.03\t\t\tFerry tickets go on sale for the summer\thttps://bayferry.example/news/tickets\n"))) {
            NewsRepository repository = NewsRepository.getInstance(app);
            // The no-op callback is enough because the count is checked right after the call, with
            // no wait.
            repository.updateCountryNews(app, "US", "en", ok -> { });
            assertEquals(1, count("select count(*) from news where title = 'Night market opens on the river'"));
            long ferry = NewsDatabase.getInstance(app).keywordTable.insertKeyword(15, "Ferry", "US", "GOOGLE", SEARCH, true);
            repository.fetchKeywordNews(ferry, SEARCH, "Ferry", "US", "en");
            // The two keyword results must keep their titles whole, spaces included, with the
            // newest date first.
            assertEquals(List.of("Ferry service returns to the bay", "Ferry tickets go on sale for the summer"),
                    StoredRows.column(app, "select title from contents where keyword_id = ? order by date desc", String.valueOf(ferry)));
        }
    }

    private static long adRows(NewsListFragment list) {
        return list.adapter.items.stream().filter(item -> item.type == 11).count();
    }

    /**
     * Page 0 of MainActivity is a TabFragment, and its first page is the NewsListFragment under
     * test.
     */
    private static NewsListFragment firstList(MainActivity main) {
        TabFragment tabs = (TabFragment) main.pagerAdapter.fragments[0];
        return (NewsListFragment) tabs.pagerAdapter.items.get(0);
    }

    /**
     * Sets the spinner as a pull would and calls onRefresh. It then waits up to 20000 for the
     * spinner to stop, which marks the fetch as done.
     */
    private static void refresh(NewsListFragment list) throws InterruptedException {
        list.swipeRefresh.setRefreshing(true);
        list.onRefresh();
        UiLoop.runFor(20000, () -> !list.swipeRefresh.isRefreshing());
    }

    private static List<String> titles(NewsListFragment list) {
        List<String> titles = new ArrayList<>();
        for (FeedItem item : list.adapter.items) {
            if (item.type != 11) {
                titles.add(item.title);
            }
        }
        return titles;
    }

    /**
     * Scrolls so the row is laid out and lets the loop run. It then fails, naming the position, if
     * no view holder exists.
     */
    private static View row(NewsListFragment list, int position) throws InterruptedException {
        RecyclerView rv = list.requireView().findViewById(R.id.topics);
        rv.scrollToPosition(position);
        UiLoop.runFor(100, () -> false);
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position + " is not laid out", holder);
        return holder.itemView;
    }

    private int count(String sql) {
        return (int) StoredRows.number(app, sql);
    }
}
