/*
 * Covers the headline tab strip on MainActivity's first page. It tests adding a country through
 * the NewsSourcesFragment dialog, the rebuild sent by the action_update_headline_news broadcast,
 * and that the rebuild stops once the activity is destroyed. The helpers open the dialog from tab
 * 1, click the chip whose FlaggedLabel name matches a country, and read each tab's label from the
 * last child of its layout. Effects are checked through the tab labels, the pager, and rows in
 * news_country_state_table and update_check.
 */
package app.news.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.LinearLayout;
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
import org.robolectric.android.controller.ActivityController;

import com.galsalix.newsfollower.StoredRows;
import com.galsalix.newsfollower.AppState;
import com.galsalix.newsfollower.R;
import com.galsalix.newsfollower.StandInServer;
import com.galsalix.newsfollower.UiLoop;
import com.galsalix.newsfollower.activity.MainActivity;

import app.dialog.NewsSourcesFragment;
import data.feed.FeedItem;
import newsdb.NewsDatabase;

@RunWith(RobolectricTestRunner.class)
public class TabFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        AppState.reset();
    }

    @Test
    public void addCountryStoresItAddsItsTabAndItsFeedLoads() throws Exception {
        try (StandInServer server = StandInServer.start(app)) {
            TabFragment tabs = tabs(Robolectric.buildActivity(MainActivity.class).setup().get());
            // Before any country is added the strip has two tabs, and the second is the one
            // openAddCountry clicks.
            assertEquals(List.of(app.getString(R.string.tab_my), app.getString(R.string.morning_news)), labels(tabs));
            NewsSourcesFragment dialog = openAddCountry(tabs);
            pick(dialog, "US");
            dialog.requireView().findViewById(R.id.button_add).performClick();
            UiLoop.runFor(200, () -> false);

            // A successful add closes the dialog and stores one enabled country row and one google
            // update-check row for US.
            assertFalse(dialog.isAdded());
            assertEquals(1, count("select count(*) from news_country_state_table where nation_code = 'US' and enabled = 1"));
            assertEquals(1, count("select count(*) from update_check where name = 'google' and nation = 'US'"));
            // The new US tab takes index 1, and the pager moves to it.
            assertEquals(List.of(app.getString(R.string.tab_my), app.getString(R.string.nation_label_us)), labels(tabs));
            assertEquals(1, tabs.viewPager.getCurrentItem());
            NewsListFragment us = (NewsListFragment) tabs.pagerAdapter.items.get(1);
            assertEquals("US", us.countryCode);
            // The page's adapter may not exist yet when the tab first shows, so the pull waits for
            // it.
            UiLoop.runFor(5000, () -> us.adapter != null);
            us.swipeRefresh.setRefreshing(true);
            us.onRefresh();
            UiLoop.runFor(20000, () -> !us.swipeRefresh.isRefreshing());
            List<String> titles = new ArrayList<>();
            for (FeedItem item : us.adapter.items) {
                if (item.type != 11) {
                    titles.add(item.title);
                }
            }
            // Ad rows of type 11 are skipped, so the new tab must list the server's US headlines
            // in order.
            assertEquals(StandInServer.titles("US"), titles);
        }
    }

    /** A country the settings already turned on adds no second tab; the settings' broadcast rebuilds the tabs. */
    @Test
    public void countryAlreadyAddedAddsNoTabUntilTheTabsAreRebuilt() throws Exception {
        try (StandInServer server = StandInServer.start(app)) {
            ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
            TabFragment tabs = tabs(screen.get());
            // An existing google row for US makes the country already added before the dialog
            // opens.
            NewsDatabase.getInstance(app).updateCheckTable.insertUpdateCheck("google", "US", "https://news.google.com/rss");
            NewsSourcesFragment dialog = openAddCountry(tabs);
            pick(dialog, "US");
            dialog.requireView().findViewById(R.id.button_add).performClick();
            UiLoop.runFor(200, () -> false);
            assertFalse(dialog.isAdded());
            // Adding it again adds no tab and no second update-check row.
            assertEquals(1, tabs.pagerAdapter.items.size());
            assertEquals(1, count("select count(*) from update_check where name = 'google' and nation = 'US'"));

            // The broadcast makes the tabs rebuild from stored data, so the US tab appears now and
            // the pager holds two pages.
            LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("action_update_headline_news"));
            UiLoop.runFor(200, () -> false);
            assertEquals(List.of(app.getString(R.string.tab_my), app.getString(R.string.nation_label_us)), labels(tabs));
            assertEquals(2, tabs.viewPager.getAdapter().getItemCount());

            // Once the screen is gone, its tabs no longer follow the broadcast.
            Object page = tabs.pagerAdapter.items.get(0);
            // page keeps the tab page that existed before the screen was destroyed, and assertSame
            // afterward shows the broadcast no longer replaces it.
            screen.pause().stop().destroy();
            LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("action_update_headline_news"));
            UiLoop.runFor(200, () -> false);
            assertSame(page, tabs.pagerAdapter.items.get(0));
        }
    }

    private static TabFragment tabs(MainActivity main) {
        return (TabFragment) main.pagerAdapter.fragments[0];
    }

    private static NewsSourcesFragment openAddCountry(TabFragment tabs) throws InterruptedException {
        // Tab index 1 opens the add-country dialog, which must be added before it is returned.
        tabs.tabContainer.tabRow.getChildAt(1).performClick();
        UiLoop.runFor(200, () -> false);
        assertTrue(tabs.addHeadlineDialog.isAdded());
        return tabs.addHeadlineDialog;
    }

    private static void pick(NewsSourcesFragment dialog, String country) throws InterruptedException {
        RecyclerView chips = dialog.requireView().findViewById(R.id.recycle_list);
        // The wait lets the chip list lay out so that view holders exist for the click.
        UiLoop.runFor(200, () -> false);
        for (int i = 0; i < dialog.adapter.items.size(); i++) {
            if (((data.feed.FlaggedLabel) dialog.adapter.items.get(i)).name.equals(country)) {
                chips.findViewHolderForAdapterPosition(i).itemView.performClick();
                return;
            }
        }
        // Reached only when no chip has that name.
        throw new AssertionError("no chip for " + country);
    }

    private static List<String> labels(TabFragment tabs) {
        List<String> labels = new ArrayList<>();
        LinearLayout row = tabs.tabContainer.tabRow;
        for (int i = 0; i < row.getChildCount(); i++) {
            LinearLayout tab = (LinearLayout) row.getChildAt(i);
            // Each tab is a LinearLayout whose last child is its label.
            labels.add(((TextView) tab.getChildAt(tab.getChildCount() - 1)).getText().toString());
        }
        return labels;
    }

    private int count(String sql) {
        return (int) StoredRows.number(app, sql);
    }
}
