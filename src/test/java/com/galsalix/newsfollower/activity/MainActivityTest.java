/*
 * Exercises MainActivity's navigation while StandInServer runs. It checks the pager adapter's page
 * order and that the tab strip and pager stay on one index whichever moves first. It also covers
 * the header buttons that start other screens and the intent extras that pick a tab and open a
 * detail screen. UiLoop.runFor is given a condition that is never true, so the whole period always
 * passes and posted page changes have run. Under ko-rKR a morning-news page joins at index 2,
 * pushing keywords to 3, and the vocabulary button shows.
 */
package com.galsalix.newsfollower.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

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
import com.google.firebase.analytics.FirebaseAnalytics;

import app.news.ui.KeywordFragment;
import app.news.ui.MorningNewsFragment;
import app.news.ui.NewsTabFragment;
import app.news.ui.TabFragment;
import app.news.ui.TrendFragment;
import data.feed.FeedItem;
import newsdb.NewsDatabase;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        AppState.reset();
    }

    @Test
    public void tabStripAndPagerStayOnOneIndex() throws Exception {
        try (StandInServer server = StandInServer.start(app)) {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            // Outside Korea there are four pages, with keywords at index 2.
            assertEquals(4, main.pagerAdapter.getItemCount());
            assertTrue(main.pagerAdapter.createFragment(0) instanceof TabFragment);
            assertTrue(main.pagerAdapter.createFragment(1) instanceof TrendFragment);
            assertTrue(main.pagerAdapter.createFragment(2) instanceof KeywordFragment);
            assertTrue(main.pagerAdapter.createFragment(3) instanceof NewsTabFragment);
            assertEquals(4, main.tabContainer.tabRow.getChildCount());
            // Clicking the fourth tab moves the pager to 3, and moving the pager to 1 updates
            // selectedIndex, so the link holds both ways.
            main.tabContainer.tabRow.getChildAt(3).performClick();
            UiLoop.runFor(200, () -> false);
            assertEquals(3, main.pager.getCurrentItem());
            main.pager.setCurrentItem(1);
            UiLoop.runFor(200, () -> false);
            assertEquals(1, main.tabContainer.selectedIndex);
        }
    }

    @Test
    public void headerIconsOpenTheirScreens() throws Exception {
        try (StandInServer server = StandInServer.start(app)) {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            ShadowActivity shadow = shadowOf(main);
            // The vocabulary button is hidden outside Korea; the Korean test shows it.
            assertEquals(View.GONE, main.findViewById(R.id.vocabulary_button).getVisibility());
            main.findViewById(R.id.search_button).performClick();
            ShadowActivity.IntentForResult search = shadow.getNextStartedActivityForResult();
            assertEquals(SearchActivity.class.getName(), search.intent.getComponent().getClassName());
            // Search is started for a result under request code 10, the code the keyword screen
            // also uses below.
            assertEquals(10, search.requestCode);
            // A result bookmarked on the search screen shows on the saved page when it returns.
            FeedItem found = new FeedItem(System.currentTimeMillis(), "Storm brings heavy rain", "https://coastherald.example/local/storm-rain",
                    "Coast Herald", "https://coastherald.example", "", false);
            // Inserted as if the user had bookmarked it during the search.
            NewsDatabase.getInstance(app).bookmarkTable.insertBookmark(found, 22);
            // Delivering RESULT_OK for that request makes the first page's article list show the
            // bookmark at the top.
            shadow.receiveResult(search.intent, Activity.RESULT_OK, new Intent());
            assertEquals("Storm brings heavy rain", main.pagerAdapter.findFirstEntry().articleAdapter.items.get(0).title);
            main.findViewById(R.id.setting_button).performClick();
            assertEquals(SettingActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
            main.findViewById(R.id.purchase_button).performClick();
            assertEquals(PurchaseActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
            // The purchase button also logs a "go_to_purchase" analytics event.
            assertTrue(FirebaseAnalytics.loggedEvents().toString().contains("go_to_purchase"));
        }
    }

    @Test
    public void notificationExtrasRouteToTheirTabOrScreen() throws Exception {
        try (StandInServer server = StandInServer.start(app)) {
            // A keyword_id extra selects the keyword tab and opens KeywordContentsActivity for
            // that same id.
            Intent keyword = new Intent(app, MainActivity.class).putExtra("keyword_id", 7L);
            ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, keyword).setup();
            MainActivity main = controller.get();
            UiLoop.runFor(300, () -> false);
            assertEquals(2, main.pager.getCurrentItem());
            assertEquals(2, main.tabContainer.selectedIndex);
            ShadowActivity.IntentForResult opened = shadowOf(main).getNextStartedActivityForResult();
            assertEquals(KeywordContentsActivity.class.getName(), opened.intent.getComponent().getClassName());
            assertEquals(7L, opened.intent.getLongExtra("keyword_id", -1));
            assertEquals(10, opened.requestCode);

            // newIntent on the running screen, carrying move_trend_tab, switches it to the trend
            // tab without building a new screen.
            controller.newIntent(new Intent(app, MainActivity.class).putExtra("move_trend_tab", true));
            UiLoop.runFor(300, () -> false);
            assertEquals(1, main.pager.getCurrentItem());
            assertEquals(1, main.tabContainer.selectedIndex);
        }
    }

    @Test
    @Config(qualifiers = "ko-rKR")
    public void koreanMainAddsMorningNewsTabAndVocabulary() throws Exception {
        try (StandInServer server = StandInServer.start(app)) {
            // A morning_news_id extra selects the morning-news tab at index 2 and opens
            // MorningNewsActivity under request code 11.
            Intent morning = new Intent(app, MainActivity.class).putExtra("morning_news_id", 3L);
            MainActivity main = Robolectric.buildActivity(MainActivity.class, morning).setup().get();
            assertEquals(5, main.pagerAdapter.getItemCount());
            assertTrue(main.pagerAdapter.createFragment(2) instanceof MorningNewsFragment);
            assertTrue(main.pagerAdapter.createFragment(3) instanceof KeywordFragment);
            UiLoop.runFor(300, () -> false);
            assertEquals(2, main.pager.getCurrentItem());
            ShadowActivity.IntentForResult opened = shadowOf(main).getNextStartedActivityForResult();
            assertEquals(MorningNewsActivity.class.getName(), opened.intent.getComponent().getClassName());
            assertEquals(3L, opened.intent.getLongExtra("morning_news_id", -1));
            assertEquals(11, opened.requestCode);

            View vocabulary = main.findViewById(R.id.vocabulary_button);
            assertEquals(View.VISIBLE, vocabulary.getVisibility());
            vocabulary.performClick();
            assertEquals(VocabularyActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
