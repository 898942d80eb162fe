/*
 * Drives the main screen's trends tab against the StandInServer under Robolectric and checks what
 * the tab shows and stores. The first test waits for the trends refresh to end and reads the
 * keyword rows from the fragment's adapter. It then flips the alert switch and checks the stored
 * preference and label. Last, it taps the first keyword row and follows the opened article back to
 * the main screen through an activity result. The second test checks where
 * LocaleUtils.getDayStartMillis(-3) puts the start of the kept trends.
 */
package app.news.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import com.galsalix.newsfollower.AppState;
import com.galsalix.newsfollower.R;
import com.galsalix.newsfollower.StandInServer;
import com.galsalix.newsfollower.UiLoop;
import com.galsalix.newsfollower.activity.ContentActivity;
import com.galsalix.newsfollower.activity.MainActivity;

import app.locale.LocaleUtils;
import app.prefs.PrefsHelper;
import data.feed.ArticleRef;
import data.feed.FeedItem;
import data.feed.ItemCollection;
import newsdb.NewsDatabase;

@RunWith(RobolectricTestRunner.class)
public class TrendFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        // AppState.reset closes the database and nulls the static singletons, so the next test's
        // new application does not reuse this test's instances.
        AppState.reset();
    }

    @Test
    public void refreshFillsTrendsSwitchStoresAndTapOpensFirstArticle() throws Exception {
        // Starting the server also writes its address into the app's "news_server" setting, so it
        // must happen before the activity is built; closing the resource destroys the server
        // process.
        try (StandInServer server = StandInServer.start(app)) {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            // The second tab (index 1) is the trends tab, matching fragments[1] on the next line.
            main.tabContainer.tabRow.getChildAt(1).performClick();
            TrendFragment trends = (TrendFragment) main.pagerAdapter.fragments[1];
            // Polls until the fragment has its swipe layout and the refresh spinner has stopped,
            // so the adapter holds the server's trends before it is read.
            UiLoop.runFor(20000, () -> trends.swipeRefresh != null && !trends.swipeRefresh.isRefreshing());
            List<String> keywords = new ArrayList<>();
            int first = -1;
            for (int i = 0; i < trends.adapter.items.size(); i++) {
                // Rows of view type 11 are keyword groups, which is why the cast to ItemCollection
                // below holds; other view types are skipped and don't count towards the keyword
                // list.
                if (trends.adapter.getItemViewType(i) == 11) {
                    keywords.add(((ItemCollection) trends.adapter.items.get(i)).summary);
                    // Keeps the adapter index of the first keyword row only; later matches leave
                    // it unchanged, so a list of rows [header, group, group] gives first = 1.
                    first = first < 0 ? i : first;
                }
            }
            // The server's data decides both these keywords and their order, so editing its files
            // changes this expectation.
            assertEquals(List.of("Mars mission", "World Cup", "Stock market"), keywords);

            SwitchCompat alert = trends.requireView().findViewById(R.id.sw_status);
            assertTrue(alert.isChecked());
            alert.performClick();
            // The default passed here is true, so the assertion only passes if the click actually
            // wrote false under "alarm_trend_status".
            assertFalse((Boolean) PrefsHelper.getInstance().getValue(app, "alarm_trend_status", true));
            assertEquals(app.getString(R.string.off), ((TextView) trends.requireView().findViewById(R.id.rb_desc)).getText().toString());

            RecyclerView list = trends.requireView().findViewById(R.id.topics);
            // The condition never holds, so the loop runs the full period and lets the list lay
            // out its rows; without that, findViewHolderForAdapterPosition can return null.
            UiLoop.runFor(100, () -> false);
            list.findViewHolderForAdapterPosition(first).itemView.performClick();
            // The tap starts the article screen for a result, so the intent is taken from the
            // for-result queue; the result is answered on the same intent further down.
            ShadowActivity.IntentForResult opened = shadowOf(main).getNextStartedActivityForResult();
            assertEquals(ContentActivity.class.getName(), opened.intent.getComponent().getClassName());
            // The first child of the tapped keyword group is the article the opened screen is
            // expected to show.
            ArticleRef article = (ArticleRef) ((ItemCollection) trends.adapter.items.get(first)).getItems().get(0);
            FeedItem item = opened.intent.getParcelableExtra("item");
            assertEquals(article.url, item.url);
            assertTrue(article.title.contains("Mars"));
            // The headline is the item's source, the publisher its subtitle, as in every list.
            assertEquals(article.title, item.title);
            assertEquals(article.source, item.source);
            // Bookmarked on the article screen: the saved page shows it on return.
            NewsDatabase.getInstance(app).bookmarkTable.insertBookmark(item, 22);
            // The "changedBookmark" extra in the result is what the main screen reacts to; the
            // assertion that follows then expects the bookmarked title as the first saved entry.
            shadowOf(main).receiveResult(opened.intent, Activity.RESULT_OK, new Intent().putExtra("changedBookmark", true));
            assertEquals(item.title, main.pagerAdapter.findFirstEntry().articleAdapter.items.get(0).title);
        }
    }

    /** The list keeps the trends from midnight three days back, also in the afternoon. */
    @Test
    public void trendsAreKeptFromMidnightThreeDaysBack() {
        TimeZone zone = TimeZone.getDefault();
        // A zone where it is now past noon.
        int hour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        // Picks the offset that makes local time about 15:00; for example, UTC hour 10 gives (15 −
        // 10 + 24) % 24 = 5, so GMT+5. UTC hour 20 gives 19, which is above 14 and so becomes −5,
        // giving GMT−5. Offsets therefore stay between −9 and +14.
        int offset = (15 - hour + 24) % 24;
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", offset > 14 ? offset - 24 : offset)));
        try {
            Calendar start = Calendar.getInstance();
            start.setTimeInMillis(LocaleUtils.getDayStartMillis(-3));
            Calendar today = Calendar.getInstance();
            // Midnight exactly: both hour and minute must be 0 in the changed default zone.
            assertEquals(0, start.get(Calendar.HOUR_OF_DAY));
            assertEquals(0, start.get(Calendar.MINUTE));
            // About three days and fifteen hours separate midnight three days back from now, and
            // integer division by a day's milliseconds drops the hours to leave 3; a window
            // starting a day late or early gives 2 or 4.
            assertEquals(3, (today.getTimeInMillis() - start.getTimeInMillis()) / 86400000L);
        } finally {
            // Restores the JVM-wide default zone even if an assertion fails, since later tests in
            // the same JVM would otherwise see the changed zone.
            TimeZone.setDefault(zone);
        }
    }
}
