/*
 * Drives SettingActivity and NewsPublishersActivity under Robolectric, checking what they store
 * through settingsDao and direct row counts on the app's NewsDatabase. open first sets whether the
 * PowerManager shadow reports the app as exempt from battery optimizations, then builds the screen
 * and drains the main looper. tap clicks and drains as well, so each assertion sees the effects a
 * click posted. The tests cover the notification switch and its exemption request, the time window
 * and its picker, the notify-mode spinner, publisher chips that add or remove a country's tab on
 * MainActivity, and the publishers list with its links.
 */
package com.galsalix.newsfollower.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.os.Looper;
import android.os.PowerManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.galsalix.newsfollower.AppState;
import com.galsalix.newsfollower.UiLoop;
import com.galsalix.newsfollower.R;
import com.galsalix.newsfollower.StandInServer;

import app.news.ui.TabFragment;
import data.feed.FeedItem;
import newsdb.NewsDatabase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The settings screen and the publishers screen it links to, used as a person would. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * The app's NewsDatabase, queried directly to check what the screens stored.
     */
    final NewsDatabase db = NewsDatabase.getInstance(app);

    @After
    public void tearDown() {
        AppState.reset();
    }

    /**
     * Set before setup so that anything the screen checks while it starts already sees the chosen
     * exemption.
     */
    SettingActivity open(boolean batteryExempt) {
        shadowOf(app.getSystemService(PowerManager.class)).setIgnoringBatteryOptimizations(app.getPackageName(), batteryExempt);
        SettingActivity screen = Robolectric.buildActivity(SettingActivity.class).setup().get();
        idle();
        return screen;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void tap(View view) {
        view.performClick();
        idle();
    }

    /**
     * Counts the rows of table that match where, a raw SQL condition such as nation = 'US'.
     */
    long rows(String table, String where) {
        return DatabaseUtils.queryNumEntries(db.getReadableDatabase(), table, where);
    }

    @Test
    public void settingsAreStoredAsTheUserChangesThem() {
        // Opened as exempt, so turning notifications on needs no system request.
        SettingActivity screen = open(true);
        SwitchCompat activate = screen.findViewById(R.id.switchActivateNotify);
        // activate starts on with the time layout shown; turning it off stores false, shows
        // msg_service_stopped and hides the time layout.
        assertTrue(activate.isChecked());
        assertEquals(View.VISIBLE, screen.timeLayout.getVisibility());
        tap(activate);
        assertFalse(screen.settingsDao.readFlag("activate"));
        assertEquals(app.getString(R.string.msg_service_stopped), screen.activateStatusText.getText().toString());
        assertEquals(View.GONE, screen.timeLayout.getVisibility());
        // Back on for the rest of the test.
        tap(activate);
        assertTrue(screen.settingsDao.readFlag("activate"));
        // With the window off the times can't be changed.
        tap(screen.findViewById(R.id.switchTimeEnable));
        assertFalse(screen.settingsDao.readFlag("time_enable"));
        // time_enable is now false, so tapping the start time does not add the picker.
        tap(screen.startTimeText);
        assertFalse(screen.timePickerDialog.isAdded());
        // Notify mode.
        ((Spinner) screen.findViewById(R.id.notifySpinner)).setSelection(2);
        // The spinner's selection callback arrives through the looper, so drain it before reading:
        // position 2 stores notify state 2 and shows msg_notify_off.
        idle();
        assertEquals(2, screen.settingsDao.getNotifyState());
        assertEquals(app.getString(R.string.msg_notify_off), screen.notifyStatusText.getText().toString());
        // btn_done finishes the screen.
        tap(screen.findViewById(R.id.btn_done));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void timePickerSelectStoresThePickedTimeAndCancelDoesNot() {
        SettingActivity screen = open(true);
        // The window's start: the picker opens at the stored 07:00.
        assertEquals("AM07:00", screen.startTimeText.getText().toString());
        tap(screen.startTimeText);
        assertEquals(7, screen.timePickerDialog.timePicker.getHour());
        // 8:30 is set on the picker; the secondary button, labelled select, stores hour 8 and
        // minute 30 in start_time and relabels the start as AM08:30.
        screen.timePickerDialog.timePicker.setHour(8);
        screen.timePickerDialog.timePicker.setMinute(30);
        assertEquals(app.getString(R.string.select), screen.timePickerDialog.secondaryButton.getText().toString());
        tap(screen.timePickerDialog.secondaryButton);
        assertEquals(8, screen.settingsDao.readRange("start_time")[0]);
        assertEquals(30, screen.settingsDao.readRange("start_time")[1]);
        assertEquals("AM08:30", screen.startTimeText.getText().toString());
        // The end: picked, then cancelled.
        tap(screen.endTimeText);
        // 23 is set, but the primary button is pressed, so end_time keeps hour 22 and the label
        // stays PM10:00.
        screen.timePickerDialog.timePicker.setHour(23);
        tap(screen.timePickerDialog.primaryButton);
        assertEquals(22, screen.settingsDao.readRange("end_time")[0]);
        assertEquals("PM10:00", screen.endTimeText.getText().toString());
    }

    @Test
    public void turningNotificationsOnAsksForTheBatteryExemption() {
        // Activation is stored off before the screen opens, and open(false) makes the app not
        // exempt.
        db.getWritableDatabase().execSQL("update setting set activate = 0");
        SettingActivity screen = open(false);
        SwitchCompat activate = screen.findViewById(R.id.switchActivateNotify);
        // Opening the screen by itself starts nothing.
        assertNull(shadowOf(app).getNextStartedActivity());
        // Turning on without the exemption sends the user to the system request for this package
        // and leaves both the switch and the stored flag off.
        tap(activate);
        assertFalse(activate.isChecked());
        assertFalse(screen.settingsDao.readFlag("activate"));
        Intent ask = shadowOf(app).getNextStartedActivity();
        assertEquals("android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS", ask.getAction());
        assertEquals("package:" + app.getPackageName(), ask.getDataString());
        // Once the system granted it, the switch holds.
        shadowOf(app.getSystemService(PowerManager.class)).setIgnoringBatteryOptimizations(app.getPackageName(), true);
        // With the exemption granted, the same tap keeps the switch on, stores it, and starts no
        // request.
        tap(activate);
        assertTrue(activate.isChecked());
        assertTrue(screen.settingsDao.readFlag("activate"));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** The tabs of the main screen's news page. */
    static List<String> tabs(MainActivity main) {
        // Tabs come from the first fragment of the main pager, a TabFragment; each tab is a
        // LinearLayout whose last child is read as its label.
        LinearLayout row = ((TabFragment) main.pagerAdapter.fragments[0]).tabContainer.tabRow;
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < row.getChildCount(); i++) {
            LinearLayout tab = (LinearLayout) row.getChildAt(i);
            labels.add(((TextView) tab.getChildAt(tab.getChildCount() - 1)).getText().toString());
        }
        return labels;
    }

    @Test
    public void publisherToggleRebuildsTheNewsTabs() throws Exception {
        try (StandInServer server = StandInServer.start(app)) {
            // MainActivity is built first and kept so the test can watch its tabs change after the
            // settings screen closes.
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            idle();
            String my = app.getString(R.string.tab_my);
            // Before any publisher is chosen the tabs are tab_my and morning_news.
            assertEquals(Arrays.asList(my, app.getString(R.string.morning_news)), tabs(main));
            SettingActivity screen = open(true);
            RecyclerView chips = screen.findViewById(R.id.keyword_result_list);
            // Tapping the first chip adds one update_check row for US and a nation state for it.
            tap(chips.getChildAt(0));
            assertEquals(1, rows("update_check", "nation = 'US'"));
            assertTrue(db.nationStateTable.existsNationState("US"));
            // Leaving settings and draining the looper rebuilds the main tabs, with the US label
            // taking the place of morning_news.
            screen.onBackPressed();
            idle();
            assertEquals(Arrays.asList(my, app.getString(R.string.nation_label_us)), tabs(main));
            // Turned off again: the country's rows go, and so does its tab.
            db.newsTable.insertArticles(2, new ArrayList<>(Arrays.asList(
                    new FeedItem(2, "US", "Old headline", "https://u.example/1", "Metro Times", "https://metrotimes.example", 1L))));
            // A US article is stored first, so the second tap can be seen to delete the country's
            // news rows along with its update_check row.
            screen = open(true);
            chips = screen.findViewById(R.id.keyword_result_list);
            tap(chips.getChildAt(0));
            assertEquals(0, rows("update_check", "nation = 'US'"));
            assertEquals(0, rows("news", "nation = 'US'"));
            screen.onBackPressed();
            idle();
            // With US removed, the tabs return to tab_my and morning_news.
            assertEquals(Arrays.asList(my, app.getString(R.string.morning_news)), tabs(main));
        }
    }

    @Test
    public void publishersScreenListsEachPublisherOnceAndOpensItsSite() throws Exception {
        long keyword = db.keywordTable.insertKeyword(15, "weather", "current", "GOOGLE", "https://{type}.google.com/rss/search?q={keyword}", true);
        db.contentsTable.insertArticles(keyword, new ArrayList<>(Arrays.asList(
                new FeedItem(keyword, "Rain today", "https://dailyplanet.example/1", "Daily Planet", "https://dailyplanet.example", 3L),
                new FeedItem(keyword, "Sun tomorrow", "https://dailyplanet.example/2", "Daily Planet", "https://dailyplanet.example", 2L))));
        db.newsTable.insertArticles(1, new ArrayList<>(Arrays.asList(
                new FeedItem(1, "current", "Storm", "https://coastherald.example/1", "Coast Herald", "https://coastherald.example", 1L),
                new FeedItem(1, "current", "Rain", "https://dailyplanet.example/3", " Daily Planet ", "https://www.dailyplanet.example", 1L))));
        SettingActivity settings = open(true);
        tap(settings.findViewById(R.id.open_news_publishers));
        // The settings screen only starts an intent; the publishers screen is then built from that
        // same intent.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(NewsPublishersActivity.class.getName(), next.getComponent().getClassName());
        NewsPublishersActivity screen = Robolectric.buildActivity(NewsPublishersActivity.class, next).setup().get();
        // The list loads asynchronously; wait up to 5 s for its first row.
        UiLoop.runUntil(5000, () -> screen.publisherAdapter.getItemCount() > 0);
        assertEquals(2, screen.publisherAdapter.getItemCount());
        // The list and, below, the row's text view are found by raw resource ids; measuring and
        // laying out at 1080 by 1920 creates the rows.
        RecyclerView list = screen.findViewById(2131231153);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        TextView second = list.getChildAt(1).findViewById(2131231286);
        assertEquals("Coast Herald", second.getText().toString());
        tap(second);
        Intent site = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, site.getAction());
        assertEquals("https://coastherald.example", site.getDataString());
    }
}
