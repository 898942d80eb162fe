/*
 * Tests KeywordManagementActivity under Robolectric by starting StandInServer, building the
 * screen, filling its inputs and pressing add through the add helper. Each test then checks the
 * keyword table, the contents table, the toast and the result the screen finishes with. The
 * keywords and articles helpers read rows back through StoredRows.column, so each assertion
 * compares whole stored rows. Tests that add a keyword poll with runUntil for up to 10000 ms until
 * the screen is finishing, rather than asserting right after the click. Editing an existing row
 * finishes without that wait. AppState.reset runs after every test.
 */
package com.galsalix.newsfollower.activity;

import static com.galsalix.newsfollower.StoredRows.column;
import static com.galsalix.newsfollower.UiLoop.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.galsalix.newsfollower.AppState;
import com.galsalix.newsfollower.R;
import com.galsalix.newsfollower.StandInServer;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import data.feed.FeedItem;
import newsdb.NewsDatabase;

@RunWith(RobolectricTestRunner.class)
public class KeywordManagementActivityTest {
    /**
     * Passed as the target URL when a test inserts a keyword straight into the table; the keywords
     * helper never reads that column back, so no assertion depends on it.
     */
    private static final String GOOGLE_URL = "https://{type}.google.com/rss/search?q={keyword}";
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void reset() {
        AppState.reset();
    }

    /**
     * Sets the text, clicks add and idles the main looper so that whatever the click posted has
     * run before the caller asserts. That work includes toasts, the alert dialog and the edit-mode
     * finish. Returns the same screen.
     */
    private static KeywordManagementActivity add(KeywordManagementActivity screen, String keyword) {
        ((EditText) screen.findViewById(R.id.keyword_input)).setText(keyword);
        screen.findViewById(R.id.add_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    private List<String> keywords() {
        // Joins each keyword row into one string such as "mars mission|current|GOOGLE|60|1", in
        // the order name, nation, engine title, alarm minutes and alarm flag, so one equality
        // covers all five columns.
        return column(app, "select name || '|' || nation || '|' || target_url_title || '|' || alarm_minutes || '|' || alarm_enable from keyword");
    }

    private List<String> articles(long keywordId) {
        // Titles of one keyword's stored articles, newest date first; this fixes the order of the
        // lists the tests expect.
        return column(app, "select title from contents where keyword_id = ? order by date desc", String.valueOf(keywordId));
    }

    @Test
    public void addingAKeywordStoresItFetchesItsArticlesAndReturnsItsId() throws Exception {
        try (StandInServer server = StandInServer.start(app)) {
            // No qualifiers are set, so the screen runs outside Korea.
            KeywordManagementActivity screen = Robolectric.buildActivity(KeywordManagementActivity.class).setup().get();
            // Outside Korea the engine is Google; Naver is not offered.
            assertEquals(0, ((Spinner) screen.findViewById(R.id.engine_spinner)).getCount());
            ((Spinner) screen.findViewById(R.id.interval_spinner)).setSelection(2);
            ((SwitchCompat) screen.findViewById(R.id.alarm_switch)).setChecked(true);
            // Idling lets the spinner and switch listeners update the summary labels that the next
            // two assertions read.
            shadowOf(Looper.getMainLooper()).idle();
            // Interval position 2 is shown as "Every 1 h" and is later stored as 60 alarm minutes.
            // The switch being on is stored as alarm_enable 1.
            assertEquals("Refresh: Every 1 h", ((TextView) screen.findViewById(R.id.alarm_interval)).getText().toString());
            assertEquals(app.getString(R.string.alarm_on), ((TextView) screen.findViewById(R.id.alarm_onoff)).getText().toString());

            add(screen, "mars mission");
            // Adding a keyword finishes the screen only after its articles are fetched and stored,
            // so the test waits on isFinishing.
            runUntil(10000, screen::isFinishing);

            // With the country spinner left on its first entry, a Google keyword is stored with
            // nation "current". Compare "KR" after selecting position 1 in the third test.
            assertEquals(List.of("mars mission|current|GOOGLE|60|1"), keywords());
            // The -1 default would mean the extra is missing. articles(id) then confirms that the
            // returned id is the new row's.
            long id = shadowOf(screen).getResultIntent().getLongExtra("keyword_id", -1);
            assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
            assertEquals(List.of("Mars mission team shares first images from the crater",
                    "New telescope joins the Mars mission search for water"), articles(id));
            assertEquals(app.getString(R.string.message_database_finished), ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    @Config(qualifiers = "ko-rKR")
    public void inKoreaANaverKeywordGetsItsArticlesFromTheNewsSearchApi() throws Exception {
        // Under the ko-rKR qualifier the engine spinner has two entries instead of none.
        try (StandInServer server = StandInServer.start(app)) {
            KeywordManagementActivity screen = Robolectric.buildActivity(KeywordManagementActivity.class).setup().get();
            Spinner engines = screen.findViewById(R.id.engine_spinner);
            assertEquals(2, engines.getCount());
            // Position 1 is the engine stored as "NAVER" below.
            engines.setSelection(1);
            shadowOf(Looper.getMainLooper()).idle();
            // Naver searches Korea only: the country choice is hidden.
            assertEquals(View.GONE, screen.findViewById(R.id.google_opt_ctnr).getVisibility());

            add(screen, "경제");
            runUntil(10000, screen::isFinishing);

            // The interval and switch are untouched here, so the row keeps 15 minutes with the
            // alarm off, the same defaults the Hangul row gets in the third test.
            assertEquals(List.of("경제|current|NAVER|15|0"), keywords());
            long keyword = shadowOf(screen).getResultIntent().getLongExtra("keyword_id", -1);
            assertEquals(List.of("수출 늘며 경제 회복세 이어져", "주식 시장 상승 마감 경제 지표 개선"), articles(keyword));
            // Its articles have no publisher: opened, one keeps its headline as stored.
            FeedItem item = Articles.article(app, keyword);
            String headline = item.title;
            assertEquals(headline, Articles.open(app, item).content.title);
        }
    }

    @Test
    public void anEmptyAStoredOrAWronglyScriptedKeywordIsNotAdded() throws Exception {
        try (StandInServer server = StandInServer.start(app)) {
            // A row named "storm" already exists before the screen opens, so adding "storm" must
            // hit the duplicate check.
            NewsDatabase.getInstance(app).keywordTable.insertKeyword(15, "storm", "current", "GOOGLE", GOOGLE_URL, false);
            KeywordManagementActivity screen = Robolectric.buildActivity(KeywordManagementActivity.class).setup().get();

            // Input that is only whitespace is dropped without any toast. The next toast asserted
            // therefore comes from the duplicate.
            add(screen, "  ");
            assertNull(ShadowToast.getLatestToast());
            add(screen, "storm");
            assertEquals(app.getString(R.string.keyword_exists), ShadowToast.getTextOfLatestToast());

            // Korea's keywords must be written in Hangul.
            ((Spinner) screen.findViewById(R.id.country_spinner)).setSelection(1);
            shadowOf(Looper.getMainLooper()).idle();
            // A Latin-script keyword with Korea selected opens alertDialog instead of saving. No
            // row is added, lookupThread stays null and the screen stays open.
            add(screen, "weather");
            assertTrue(screen.alertDialog.isAdded());
            assertEquals(List.of("storm|current|GOOGLE|15|0"), keywords());
            assertNull(screen.lookupThread);
            assertFalse(screen.isFinishing());
            // The secondary button dismisses the dialog and leaves the screen ready for another
            // keyword.
            screen.alertDialog.secondaryButton.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(screen.alertDialog.isAdded());

            // A Hangul keyword passes, and Korea's edition is searched.
            add(screen, "날씨");
            runUntil(10000, screen::isFinishing);
            // The earlier "storm" row is unchanged, and the new one takes nation "KR" from the
            // country chosen above.
            assertEquals(List.of("storm|current|GOOGLE|15|0", "날씨|KR|GOOGLE|15|0"), keywords());
            assertEquals(List.of("내일 전국 날씨 맑고 기온 올라", "주말 날씨 흐리고 비 소식"),
                    articles(shadowOf(screen).getResultIntent().getLongExtra("keyword_id", -1)));
        }
    }

    @Test
    public void editingAKeywordUpdatesItsRowAndReturnsDone() throws Exception {
        try (StandInServer server = StandInServer.start(app)) {
            NewsDatabase db = NewsDatabase.getInstance(app);
            long id = db.keywordTable.insertKeyword(15, "날씨", "KR", "GOOGLE", GOOGLE_URL, true);
            // Passing the stored keyword as the "item" extra opens the screen in edit mode. Its
            // title reads modify_keyword and the input, country and switch are filled from that
            // row.
            Intent edit = new Intent(app, KeywordManagementActivity.class).putExtra("item", db.keywordTable.getKeyword(id));
            KeywordManagementActivity screen = Robolectric.buildActivity(KeywordManagementActivity.class, edit).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(app.getString(R.string.modify_keyword), screen.titleView.getText().toString());
            assertEquals("날씨", ((EditText) screen.findViewById(R.id.keyword_input)).getText().toString());
            assertEquals(app.getString(R.string.nation_kr), ((Spinner) screen.findViewById(R.id.country_spinner)).getSelectedItem());
            assertTrue(((SwitchCompat) screen.findViewById(R.id.alarm_switch)).isChecked());

            ((Spinner) screen.findViewById(R.id.interval_spinner)).setSelection(3);
            ((SwitchCompat) screen.findViewById(R.id.alarm_switch)).setChecked(false);
            shadowOf(Looper.getMainLooper()).idle();
            // In edit mode add updates the row and finishes at once, with no article fetch to wait
            // for.
            add(screen, "날씨 비");

            assertTrue(screen.isFinishing());
            assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
            // An edit returns "done" 101, where an add returns the new "keyword_id".
            assertEquals(101, shadowOf(screen).getResultIntent().getIntExtra("done", -1));
            // Interval position 3 is stored as 120 minutes, where position 2 gave 60 in the first
            // test. Switching the alarm off stores 0.
            assertEquals(List.of("날씨 비|KR|GOOGLE|120|0"), keywords());
        }
    }
}
