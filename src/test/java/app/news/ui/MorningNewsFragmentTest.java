/*
 * Exercises the morning-briefing page of MainActivity under Robolectric, against a server started
 * for each test and the app's NewsDatabase. Each test seeds morningNewsTable, builds MainActivity,
 * clicks the tab at index 2 and polls with UiLoop.runFor until the page's adapter holds the
 * expected count. It then acts through FcmService, views or the fragment and checks the adapter
 * items. Opened briefings are read from the shadow activity's started-for-result queue and
 * answered with receiveResult, which is how the read state gets back to the list.
 */
package app.news.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import com.galsalix.newsfollower.AppState;
import com.galsalix.newsfollower.R;
import com.galsalix.newsfollower.StandInServer;
import com.galsalix.newsfollower.UiLoop;
import com.galsalix.newsfollower.activity.MainActivity;
import com.galsalix.newsfollower.activity.MorningNewsActivity;
import com.galsalix.newsfollower.service.FcmService;
import com.google.firebase.messaging.RemoteMessage;

import app.db.AppTable;
import app.morning.MorningNewsItem;
import newsdb.NewsDatabase;

/**
 * The ko-rKR qualifier makes Robolectric resolve resources for Korean in Korea for every test in
 * this class.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "ko-rKR")
public class MorningNewsFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        AppState.reset();
    }

    @Test
    public void pushRefreshAddsBriefingTapOpensItAndItShowsRead() throws Exception {
        try (StandInServer server = StandInServer.start(app)) {
            // One briefing, with a URL on the server, is stored before the screen opens, so the
            // first load must show exactly one row.
            NewsDatabase.getInstance(app).morningNewsTable.insertUpdateCheck("KR", "어제의 아침 뉴스", server.url + "/2023/11/korea.html");
            ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
            MainActivity main = controller.get();
            // The tab at index 2 is the morning-news page, and the same index reads its fragment
            // from pagerAdapter.fragments.
            main.tabContainer.tabRow.getChildAt(2).performClick();
            MorningNewsFragment morning = (MorningNewsFragment) main.pagerAdapter.fragments[2];
            // runFor polls the condition up to its limit. The null check covers the time before
            // the fragment builds its adapter, and the assertEquals after it makes the count a
            // hard check.
            UiLoop.runFor(1000, () -> morning.newsAdapter != null && morning.newsAdapter.items.size() == 1);
            assertEquals(1, morning.newsAdapter.items.size());

            // The push "refresh": today's briefing is fetched and the list reloads.
            Bundle push = new Bundle();
            push.putString("message", "2001");
            push.putString("country", "kr");
            // The push goes straight to onMessageReceived on a created FcmService. The next wait
            // shows that the lowercase country "kr" must still add to the list seeded under "KR".
            Robolectric.buildService(FcmService.class).create().get().onMessageReceived(new RemoteMessage(push));
            // The long limit covers the briefing fetch from the server, which takes the list from
            // one row to two.
            UiLoop.runFor(20000, () -> morning.newsAdapter.items.size() == 2);
            assertEquals(2, morning.newsAdapter.items.size());

            // A tap opens the briefing; coming back shows it read.
            RecyclerView list = morning.requireView().findViewById(R.id.s_recycler_view);
            // A condition that is never true runs the loop for the whole limit. This gives the
            // RecyclerView time to lay out rows, so a view holder for position 0 exists.
            UiLoop.runFor(100, () -> false);
            list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.card_container).performClick();
            // getNextStartedActivityForResult removes the entry it returns, so the later call
            // reads only a start made after this one.
            ShadowActivity.IntentForResult opened = shadowOf(main).getNextStartedActivityForResult();
            assertEquals(MorningNewsActivity.class.getName(), opened.intent.getComponent().getClassName());
            MorningNewsItem first = (MorningNewsItem) morning.newsAdapter.items.get(0);
            assertEquals(first.id, opened.intent.getLongExtra("morning_news_id", -1));
            shadowOf(main).receiveResult(opened.intent, Activity.RESULT_OK, new Intent().putExtra("id", first.id));
            UiLoop.runFor(100, () -> false);
            // first is the object read before the result. Status 10 on it therefore means the page
            // updated that item in place, not only loaded new objects.
            assertEquals(10, first.status);

            // A briefing opened from its notification comes back to the main screen as a read state.
            MorningNewsItem second = (MorningNewsItem) morning.newsAdapter.items.get(1);
            // Precondition: the second briefing is not yet read, so status 10 at the end shows a
            // change.
            assertTrue(second.status != 10);
            // newIntent delivers a fresh intent carrying morning_news_id to the running
            // MainActivity. The main screen must then start the briefing for result itself.
            controller.newIntent(new Intent(app, MainActivity.class).putExtra("morning_news_id", second.id));
            UiLoop.runFor(300, () -> false);
            opened = shadowOf(main).getNextStartedActivityForResult();
            assertEquals(second.id, opened.intent.getLongExtra("morning_news_id", -1));
            shadowOf(main).receiveResult(opened.intent, Activity.RESULT_OK, new Intent().putExtra("id", second.id));
            UiLoop.runFor(100, () -> false);
            assertEquals(10, second.status);
        }
    }

    @Test
    public void scrollLoadsTheNextPageAndPullRefreshReloadsTheFirst() throws Exception {
        try (StandInServer server = StandInServer.start(app)) {
            AppTable table = NewsDatabase.getInstance(app).morningNewsTable;
            for (int i = 1; i <= 60; i++) {
                table.insertUpdateCheck("KR", "아침 뉴스 " + i, server.url + "/2024/01/kr-" + i + ".html");
            }
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            main.tabContainer.tabRow.getChildAt(2).performClick();
            MorningNewsFragment morning = (MorningNewsFragment) main.pagerAdapter.fragments[2];
            UiLoop.runFor(1000, () -> morning.newsAdapter != null && !morning.newsAdapter.items.isEmpty());
            assertEquals(50, morning.newsAdapter.items.size());
            RecyclerView list = morning.requireView().findViewById(R.id.s_recycler_view);
            // Position 49 is the last row of the first page, and reaching it must read the
            // remaining 10.
            list.scrollToPosition(49);
            UiLoop.runFor(500, () -> morning.newsAdapter.items.size() == 60);
            assertEquals(60, morning.newsAdapter.items.size());

            // setRefreshing(true) sets the spinner as a pull would before onRefresh is called
            // directly. The checks follow with no wait, so the reload to the first 50 rows and the
            // spinner stop must both happen inside onRefresh.
            morning.refreshLayout.setRefreshing(true);
            morning.onRefresh();
            assertEquals(50, morning.newsAdapter.items.size());
            assertTrue(!morning.refreshLayout.isRefreshing());
        }
    }
}
