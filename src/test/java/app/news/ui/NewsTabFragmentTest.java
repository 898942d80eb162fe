/*
 * Covers the saved tab, index 3 of MainActivity, with its bookmark page and its history page,
 * against a server started per test. Tests first fill the news table through fetchHeadlines. They
 * then seed bookmarks or history straight through NewsRepository's DAOs before the screen opens,
 * so the pages load that data when they are created. Rows are checked by title with ad rows
 * skipped, and articles are opened through the shadow activity's for-result queue and answered
 * with receiveResult. Deletes go through a long press and the confirm button in pagingHelper, with
 * table counts read through StoredRows.
 */
package app.news.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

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

import app.feed.ui.BaseListAdapter;
import app.news.NewsRepository;
import data.feed.FeedItem;

@RunWith(RobolectricTestRunner.class)
public class NewsTabFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        AppState.reset();
    }

    @Test
    public void bookmarksPageOpenAndDelete() throws Exception {
        try (StandInServer server = StandInServer.start(app)) {
            NewsRepository repo = fetchHeadlines();
            // Two bookmarked headlines (as the option sheet stores them) and 60 bookmarked search results.
            ArrayList<FeedItem> headlines = repo.newsDao.getNewsPage(0, repo.updateCheckDao.getGoogleUpdateCheck("current").id);
            for (FeedItem item : headlines.subList(0, 2)) {
                // Both the row's flag and a bookmark row of type 20 are written, matching what the
                // option sheet stores.
                repo.newsDao.setBookmark(true, item.id);
                repo.bookmarkDao.insertBookmark(item, 20);
            }
            long day = 86400000L;
            for (int i = 0; i < 60; i++) {
                // Dated 2 to 61 days back, one day apart, so Saved result 0 is the newest of the
                // sixty.
                repo.bookmarkDao.insertBookmark(new FeedItem(System.currentTimeMillis() - (i + 2) * day, "Saved result " + i,
                        "https://metrotimes.example/saved/" + i, "Metro Times", "https://metrotimes.example", "", false), 22);
            }
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            main.tabContainer.tabRow.getChildAt(3).performClick();
            UiLoop.runFor(300, () -> false);
            ArticleListFragment bookmarks = main.pagerAdapter.findFirstEntry();
            // 62 bookmarks exist, two headlines and sixty results, and the first page shows 50 of
            // them.
            assertEquals(50, rows(bookmarks.articleAdapter).size());
            RecyclerView list = bookmarks.requireView().findViewById(R.id.s_recycler_view);
            list.scrollToPosition(bookmarks.articleAdapter.getItemCount() - 1);
            // Scrolling to the end must read the other 12; the distinct count shows the pages did
            // not overlap.
            UiLoop.runFor(500, () -> rows(bookmarks.articleAdapter).size() == 62);
            List<String> titles = rows(bookmarks.articleAdapter);
            assertEquals(62, titles.size());
            assertEquals(62, titles.stream().distinct().count());
            // A bookmarked headline sorts first.
            assertEquals(headlines.get(0).title, titles.get(0));

            // Opening a bookmarked headline whose bookmark is removed there drops it from the saved
            // list and unstars it in the news list, which also shows it read.
            list.scrollToPosition(0);
            UiLoop.runFor(200, () -> false);
            list.findViewHolderForAdapterPosition(0).itemView.performClick();
            ShadowActivity.IntentForResult opened = shadowOf(main).getNextStartedActivityForResult();
            assertEquals(ContentActivity.class.getName(), opened.intent.getComponent().getClassName());
            // The ContentActivity start must carry calledBookmarkTab as true when it is opened
            // from this page.
            assertTrue(opened.intent.getBooleanExtra("calledBookmarkTab", false));
            shadowOf(main).receiveResult(opened.intent, Activity.RESULT_OK, new Intent().putExtra("changedBookmark", true));
            UiLoop.runFor(200, () -> false);
            // headlines[1] moves to position 0 once the first bookmark is gone.
            assertEquals(headlines.get(1).title, rows(bookmarks.articleAdapter).get(0));
            // The news list on page 0. Its row 0 is headlines[0], since ad rows begin at index 5.
            NewsListFragment news = (NewsListFragment) ((TabFragment) main.pagerAdapter.fragments[0]).pagerAdapter.items.get(0);
            FeedItem row = news.adapter.items.get(0);
            assertEquals(headlines.get(0).title, row.title);
            assertFalse(row.bookmarked);
            assertEquals(10, row.readState);
            // Only the type 20 bookmark for this headline is checked as gone.
            assertEquals(0, count("select count(*) from bookmark where parent_id = " + row.id + " and type = 20"));

            // Long press and confirm deletes a bookmark.
            list.findViewHolderForAdapterPosition(1).itemView.performLongClick();
            // Position 1 now holds Saved result 0, after headlines[1]. Here the long press goes
            // straight to the confirm dialog in pagingHelper.
            UiLoop.runFor(200, () -> false);
            bookmarks.pagingHelper.requireView().findViewById(R.id.button_positive).performClick();
            UiLoop.runFor(200, () -> false);
            // 62 - 1 - 1 = 60 rows remain, and the bookmark table keeps no row for the deleted
            // title.
            assertEquals(60, rows(bookmarks.articleAdapter).size());
            assertEquals(0, count("select count(*) from bookmark where title = 'Saved result 0'"));
        }
    }

    @Test
    public void historyRefreshOpenAndDelete() throws Exception {
        try (StandInServer server = StandInServer.start(app)) {
            NewsRepository repo = fetchHeadlines();
            ArrayList<FeedItem> headlines = repo.newsDao.getNewsPage(0, repo.updateCheckDao.getGoogleUpdateCheck("current").id);
            // The article screen records each article it shows.
            repo.historyDao.insertHistory(0, headlines.get(0).id);
            repo.historyDao.insertHistory(0, headlines.get(1).id);
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            SwipeListFragment history = openHistory(main);
            assertEquals(2, rows(history.newsAdapter).size());

            // A third row added after opening shows only once onRefresh reloads. The checks run
            // with no wait, so the reload and the spinner stop must happen inside onRefresh.
            repo.historyDao.insertHistory(0, headlines.get(2).id);
            history.refreshLayout.setRefreshing(true);
            history.onRefresh();
            assertEquals(3, rows(history.newsAdapter).size());
            assertFalse(history.refreshLayout.isRefreshing());

            RecyclerView list = history.requireView().findViewById(R.id.s_recycler_view);
            UiLoop.runFor(200, () -> false);
            list.findViewHolderForAdapterPosition(0).itemView.performClick();
            ShadowActivity.IntentForResult opened = shadowOf(main).getNextStartedActivityForResult();
            assertEquals(ContentActivity.class.getName(), opened.intent.getComponent().getClassName());
            // A canceled result with null data must be handled without failing before the delete
            // below.
            shadowOf(main).receiveResult(opened.intent, Activity.RESULT_CANCELED, null);

            // The title is read first so the check can show that this exact row left the list.
            String deleted = rows(history.newsAdapter).get(0);
            list.findViewHolderForAdapterPosition(0).itemView.performLongClick();
            UiLoop.runFor(200, () -> false);
            history.pagingHelper.requireView().findViewById(R.id.button_positive).performClick();
            UiLoop.runFor(200, () -> false);
            assertEquals(2, rows(history.newsAdapter).size());
            assertFalse(rows(history.newsAdapter).contains(deleted));
            // The history table drops from three rows to two, so the delete reaches the database
            // too.
            assertEquals(2, count("select count(*) from history"));
        }
    }

    @Test
    public void emptyHistoryOpensAndAPullShowsNoRows() throws Exception {
        try (StandInServer server = StandInServer.start(app)) {
            SwipeListFragment history = openHistory(Robolectric.buildActivity(MainActivity.class).setup().get());
            // An empty history page shows no rows, and a pull on it must still stop the spinner.
            assertEquals(0, history.newsAdapter.getItemCount());
            history.refreshLayout.setRefreshing(true);
            history.onRefresh();
            assertEquals(0, history.newsAdapter.getItemCount());
            assertFalse(history.refreshLayout.isRefreshing());
        }
    }

    /** The saved tab's history page, as a tap on the tab and then on its label opens it. */
    private static SwipeListFragment openHistory(MainActivity main) throws InterruptedException {
        // Tab index 3 opens the saved tab. Its inner tab at index 1 is the history page, which the
        // pager must then show.
        main.tabContainer.tabRow.getChildAt(3).performClick();
        UiLoop.runFor(200, () -> false);
        NewsTabFragment saved = (NewsTabFragment) main.pagerAdapter.fragments[3];
        saved.tabs.tabRow.getChildAt(1).performClick();
        UiLoop.runFor(300, () -> false);
        assertEquals(1, saved.pager.getCurrentItem());
        // The page at index 1 of the inner adapter is the history fragment.
        return (SwipeListFragment) ((List<?>) saved.pagerAdapter.pages).get(1);
    }

    /**
     * Fetches headlines for "current" and returns with them already stored, since callers read the
     * news table right after.
     */
    private NewsRepository fetchHeadlines() {
        NewsRepository repo = NewsRepository.getInstance(app);
        repo.updateCountryNews(app, "current", "en", ok -> { });
        return repo;
    }

    /**
     * Titles in adapter order, with ad rows of type 11 skipped.
     */
    private static List<String> rows(BaseListAdapter adapter) {
        List<String> titles = new ArrayList<>();
        for (FeedItem item : adapter.items) {
            if (item.type != 11) {
                titles.add(item.title);
            }
        }
        return titles;
    }

    private int count(String sql) {
        return (int) StoredRows.number(app, sql);
    }
}
