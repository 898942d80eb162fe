/*
 * Exercises the news and trend widget setup screens under Robolectric, against a StandInServer
 * started before each test. Each test follows the launcher's path: it places a widget id with
 * WidgetHost and opens the setup activity with the configure intent. It then moves seek bars, taps
 * the colour pickers and presses done. Finally it checks the activity result, the widget table
 * row, the saved preferences and the rows WidgetHost renders for that id. The keyword helper
 * stores and fetches a keyword first, so the setup's topic list and the widget both have data.
 * tearDown closes the server and calls AppState.reset after every test.
 */
package com.galsalix.newsfollower.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galsalix.newsfollower.AppState;
import com.galsalix.newsfollower.R;
import com.galsalix.newsfollower.view.RGBPickupView;
import com.galsalix.newsfollower.StandInServer;
import com.galsalix.newsfollower.WidgetHost;
import com.galsalix.newsfollower.widget.NewsWidget;
import com.galsalix.newsfollower.widget.TrendWidget;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.feed.ui.TopicAdapter;
import app.news.NewsRepository;
import app.prefs.PrefsHelper;
import data.feed.Record;
import newsdb.NewsDatabase;

/** The widgets' setup screens, opened by the home screen with a widget id, and what done leaves. */
@RunWith(RobolectricTestRunner.class)
public class WidgetSetActivityTest {
    /**
     * Colours the pickers give at the touch fractions the tests use. 7/16 of the width gives RED,
     * 13/16 gives GREEN, 15/16 gives BLUE and 3/16 gives WHITE, as the assertions check.
     */
    private static final int RED = 0xFFD32F2F;
    private static final int GREEN = 0xFF2E7D32;
    private static final int BLUE = 0xFF1E6FD9;
    private static final int WHITE = 0xFFFFFFFF;
    private final Application app = RuntimeEnvironment.getApplication();
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        // A new server for each test, closed in tearDown; keyword() and the trends update fetch
        // from it.
        server = StandInServer.start(app);
    }

    @After
    public void tearDown() {
        server.close();
        // Runs in @After, so it runs after failing tests too.
        AppState.reset();
    }

    @Test
    public void newsWidgetSetupStoresTheChoiceAndTheWidgetShowsTheKeywordsArticles() throws Exception {
        // Both keywords are stored and their articles fetched before the setup opens, so the topic
        // list already holds rows titled Mars and Storm.
        long mars = keyword("Mars");
        long storm = keyword("Storm");
        // The id has to be placed before the activity opens, so that WidgetHost.view can render
        // widget 11 once done is pressed.
        WidgetHost.place(app, NewsWidget.class, 11);
        NewsWidgetSetActivity setup = open(NewsWidgetSetActivity.class, 11);
        pick(setup, "Mars");
        // The bar values are saved unchanged: 8 under widget_text_size and 30 under
        // widget_bg_trans, as the preference check below reads them.
        setup.fontSizeBar.getSeekBar().setProgress(8);
        setup.bgTransparencyBar.getSeekBar().setProgress(30);
        touch(setup.findViewById(R.id.textColorPickup), 7 / 16f);
        touch(setup.findViewById(R.id.bgColorPickup), 13 / 16f);
        setup.findViewById(R.id.okButton).performClick();
        // Idling the main looper runs the work the done button posted before the result and the
        // stored rows are read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Activity.RESULT_OK, shadowOf(setup).getResultCode());
        // The result intent must carry the same widget id the setup was opened with.
        assertEquals(11, shadowOf(setup).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
        assertTrue(setup.isFinishing());
        assertEquals(mars, NewsDatabase.getInstance(app).widgetTable.getWidgetUrl(11));
        // pref falls back to -100, so a setting that was never saved shows up here as -100 in the
        // compared list.
        assertEquals(List.of(8, 30, RED, GREEN), List.of(pref("widget_text_size"), pref("widget_bg_trans"), pref("widget_text_color"), pref("widget_bg_color")));
        View widget = WidgetHost.view(app, 11);
        TextView title = widget.findViewById(R.id.text);
        assertEquals("Mars", title.getText().toString());
        assertEquals(RED, title.getCurrentTextColor());
        ListView list = WidgetHost.show(widget, WidgetHost.factory(widget));
        // articles keeps the server's US titles that contain the keyword, in the server's order,
        // so this checks both which headlines the widget lists and their order.
        assertEquals(articles("Mars"), headlines(list));
        TextView headline = list.getChildAt(0).findViewById(R.id.content);
        // With the font bar at 8, the headline is expected at 16 sp, converted to pixels by sp()
        // because getTextSize returns pixels.
        assertEquals(sp(13 + 3), headline.getTextSize(), 0.01f);
        assertEquals(RED, headline.getCurrentTextColor());

        // A second widget shows the other keyword; the setup starts from the saved look.
        WidgetHost.place(app, NewsWidget.class, 12);
        NewsWidgetSetActivity second = open(NewsWidgetSetActivity.class, 12);
        // The second setup opens with the first widget's font size and background colour, since
        // those preference keys carry no widget id.
        assertEquals(8, second.fontSizeBar.getSeekBar().getProgress());
        assertEquals(GREEN, second.bgColorView.getSelectedColor());
        pick(second, "Storm");
        second.findViewById(R.id.okButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(storm, NewsDatabase.getInstance(app).widgetTable.getWidgetUrl(12));
        View other = WidgetHost.view(app, 12);
        assertEquals("Storm", ((TextView) other.findViewById(R.id.text)).getText().toString());
        assertEquals(articles("Storm"), headlines(WidgetHost.show(other, WidgetHost.factory(other))));
        // Widget 11 still shows Mars after widget 12 is saved as Storm, so the keyword choice is
        // stored per widget id.
        assertEquals("Mars", ((TextView) WidgetHost.view(app, 11).findViewById(R.id.text)).getText().toString());
    }

    @Test
    public void trendWidgetSetupStoresSizesAndColoursAndTheWidgetShowsTrendsUnderTheirDates() throws Exception {
        // Trends for US are fetched with an empty callback before the setup opens; the widget
        // later lists the rows this stored.
        NewsRepository.getInstance(app).updateTrends(app, "US", (updated, isNew) -> { });
        WidgetHost.place(app, TrendWidget.class, 21);
        TrendWidgetSetActivity setup = open(TrendWidgetSetActivity.class, 21);
        setup.topSizeSeekBar.getSeekBar().setProgress(7);
        setup.bottomSizeSeekBar.getSeekBar().setProgress(40);
        touch(setup.findViewById(R.id.topRGSPickupView), 15 / 16f);
        touch(setup.findViewById(R.id.bottomRGSPickupView), 3 / 16f);
        setup.findViewById(R.id.btn_done_set).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Activity.RESULT_OK, shadowOf(setup).getResultCode());
        assertEquals(21, shadowOf(setup).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
        // The trend widget's row holds 89999999, not a keyword id.
        assertEquals(89999999L, NewsDatabase.getInstance(app).widgetTable.getWidgetUrl(21));
        assertEquals(List.of(7, 40, BLUE, WHITE), List.of(pref("trend_widget_t_s"), pref("trend_widget_b_t"), pref("trend_widget_t_c"), pref("trend_widget_b_c")));
        View widget = WidgetHost.view(app, 21);
        assertEquals(BLUE, ((TextView) widget.findViewById(R.id.text)).getCurrentTextColor());
        ListView list = WidgetHost.show(widget, WidgetHost.factory(widget));
        // Each day's trends come under a header with that day's date, ranked from 1.
        SimpleDateFormat day = new SimpleDateFormat(app.getString(R.string.label_widget_trend_date_format), Locale.getDefault());
        List<String> expected = new ArrayList<>();
        // The expected rows are rebuilt from the trends table. A date header is added whenever the
        // formatted day changes, then each keyword is prefixed with its rank, which restarts at 1
        // under each header. For example, two trends on one day give [date, "1 a", "2 b"].
        try (Cursor c = NewsDatabase.getInstance(app).getReadableDatabase().rawQuery("select keyword, date from trends where country = 'US'", null)) {
            String last = "";
            int rank = 0;
            while (c.moveToNext()) {
                String date = day.format(new Date(c.getLong(1)));
                if (!date.equals(last)) {
                    expected.add(date);
                    last = date;
                    rank = 0;
                }
                expected.add(++rank + " " + c.getString(0));
            }
        }
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView keyword = row.findViewById(R.id.ringkasan);
            // Header rows have no ringkasan view, so they are read by their title. Trend rows join
            // the sumber text, the rank, with the keyword, to match the expected form.
            shown.add(keyword == null ? ((TextView) row.findViewById(R.id.title)).getText().toString()
                    : ((TextView) row.findViewById(R.id.sumber)).getText() + " " + keyword.getText());
        }
        assertEquals(expected, shown);
        // Exactly three rows start with a digit and a space, so the server's three US trends all
        // appear.
        assertEquals(3, shown.stream().filter(s -> s.matches("\\d .*")).count());
        TextView header = list.getChildAt(0).findViewById(R.id.title);
        // After the bars were set to 7 and 40, the header is expected at 14 sp and the first
        // keyword row at 17 sp.
        assertEquals(sp(12 + 2), header.getTextSize(), 0.01f);
        TextView keyword = list.getChildAt(1).findViewById(R.id.ringkasan);
        assertEquals(sp(15 + 2), keyword.getTextSize(), 0.01f);
        assertEquals(BLUE, keyword.getCurrentTextColor());
        assertEquals("50K+", ((TextView) list.getChildAt(1).findViewById(R.id.jumlah)).getText().toString());
    }

    @Test
    public void reopenedSetupMarksTheWidgetsChoiceAndTheCountryCanReplaceIt() throws Exception {
        long mars = keyword("Mars");
        WidgetHost.place(app, NewsWidget.class, 11);
        NewsWidgetSetActivity setup = open(NewsWidgetSetActivity.class, 11);
        pick(setup, "Mars");
        setup.findViewById(R.id.okButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Reopening the setup for the same id reads the saved choice back, so selectedIndex points
        // at the Mars record.
        NewsWidgetSetActivity again = open(NewsWidgetSetActivity.class, 11);
        TopicAdapter topics = again.widgetAdapter;
        assertEquals(mars, ((Record) topics.items.get(topics.selectedIndex)).rowId);
        // The first row is the device country's headlines, stored under its update id.
        assertEquals(app.getString(R.string.country_tmpl, app.getString(2131755282)), ((Record) topics.items.get(0)).key);
        ((RecyclerView) again.findViewById(R.id.topicRecyclerView)).findViewHolderForAdapterPosition(0).itemView.performClick();
        again.findViewById(R.id.okButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(99999999L, NewsDatabase.getInstance(app).widgetTable.getWidgetUrl(11));
        View widget = WidgetHost.view(app, 11);
        assertEquals(app.getString(R.string.featured_feed_title), ((TextView) widget.findViewById(R.id.text)).getText().toString());
        // The widget now lists the country's stored headlines.
        NewsRepository.getInstance(app).updateCountryNews(app, "current", "en", ok -> { });
        List<String> headlines = new ArrayList<>();
        try (Cursor c = NewsDatabase.getInstance(app).getReadableDatabase().rawQuery("select title from news order by date desc", null)) {
            while (c.moveToNext()) {
                headlines.add(c.getString(0));
            }
        }
        // More than two headlines are required, so the comparison also tests their order.
        assertTrue(headlines.size() > 2);
        assertEquals(headlines, headlines(WidgetHost.show(widget, WidgetHost.factory(widget))));
    }

    /** On a narrow screen, where the bar is drawn narrower than its picture. */
    @Test
    @Config(qualifiers = "w240dp")
    public void colourPickerHoldsThePageStillOnlyWhileTheFingerIsOnTheBar() {
        WidgetHost.place(app, NewsWidget.class, 11);
        NewsWidgetSetActivity setup = open(NewsWidgetSetActivity.class, 11);
        View picker = setup.findViewById(R.id.bgColorPickup);
        // On this narrow screen the view is narrower than its bitmap. Getting GREEN at 13/16 of
        // the view width below shows that the colour is chosen by the fraction of the view width.
        assertTrue(picker.getWidth() < ((RGBPickupView) picker).bitmap.getWidth());
        int before = setup.bgColorView.getSelectedColor();
        // Below the bar: no colour, the page keeps scrolling.
        picker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, picker.getHeight() + 5, 0));
        assertEquals(before, setup.bgColorView.getSelectedColor());
        assertTrue(setup.scrollView.scrollingEnabled);
        float y = picker.getHeight() / 2f;
        // A DOWN on the bar turns scrolling off, and it stays off through the MOVE, so dragging
        // along the bar does not move the page.
        picker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, picker.getWidth() * 7 / 16f, y, 0));
        assertFalse(setup.scrollView.scrollingEnabled);
        picker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, picker.getWidth() * 13 / 16f, y, 0));
        assertEquals(GREEN, setup.bgColorView.getSelectedColor());
        assertFalse(setup.scrollView.scrollingEnabled);
        // Only the UP turns scrolling back on.
        picker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, picker.getWidth() * 13 / 16f, y, 0));
        assertTrue(setup.scrollView.scrollingEnabled);
    }

    private long keyword(String text) {
        // Interval 15, nation current, the GOOGLE search template and alarm on. The fetch runs
        // here, for US and en, so articles exist before any setup screen reads the keyword.
        long id = NewsDatabase.getInstance(app).keywordTable.insertKeyword(15, text, "current", "GOOGLE", "https://{type}.google.com/rss/search?q={keyword}", true);
        NewsRepository.getInstance(app).fetchKeywordNews(id, "https://{type}.google.com/rss/search?q={keyword}", text, "US", "en");
        return id;
    }

    /** The stand-in's US headlines that name the keyword, newest first. */
    private static List<String> articles(String keyword) throws Exception {
        // Copied so that removeIf never changes the list titles() returned.
        List<String> titles = new ArrayList<>(StandInServer.titles("US"));
        // Both sides are lower-cased with Locale.ROOT, so "Mars" matches "mars" whatever the
        // default locale is.
        titles.removeIf(t -> !t.toLowerCase(Locale.ROOT).contains(keyword.toLowerCase(Locale.ROOT)));
        return titles;
    }

    private static List<String> headlines(ListView list) {
        List<String> shown = new ArrayList<>();
        // Only rows the ListView has laid out as children are read.
        for (int i = 0; i < list.getChildCount(); i++) {
            shown.add(((TextView) list.getChildAt(i).findViewById(R.id.content)).getText().toString());
        }
        return shown;
    }

    private <T extends Activity> T open(Class<T> type, int widgetId) {
        // The same action, component and widget-id extra the home screen sends to a configure
        // activity.
        Intent configure = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)
                .setComponent(new ComponentName(app, type))
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        // setup() takes the activity through create, start and resume, and idling then runs
        // anything those posted.
        T activity = Robolectric.buildActivity(type, configure).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Taps the topic row with this title. */
    private static void pick(NewsWidgetSetActivity setup, String title) {
        RecyclerView topics = setup.findViewById(R.id.topicRecyclerView);
        // Every row whose key equals the title is tapped. A title with no row taps nothing, and
        // the test's own checks then fail.
        for (int i = 0; i < setup.widgetAdapter.items.size(); i++) {
            if (((Record) setup.widgetAdapter.items.get(i)).key.equals(title)) {
                topics.findViewHolderForAdapterPosition(i).itemView.performClick();
            }
        }
    }

    private Object pref(String key) {
        return PrefsHelper.getInstance().getValue(app, key, -100);
    }

    private float sp(int value) {
        // Converts sp to pixels with the app's display metrics, matching getTextSize, which
        // returns pixels.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, app.getResources().getDisplayMetrics());
    }

    /** A finger put down and lifted at a fraction of the picker's width. */
    private static void touch(View picker, float at) {
        // x is a fraction of the laid-out width, and y is the vertical middle, so the touch lands
        // on the bar.
        float x = picker.getWidth() * at;
        float y = picker.getHeight() / 2f;
        picker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        picker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
    }
}
