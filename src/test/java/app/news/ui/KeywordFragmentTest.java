/*
 * Drives KeywordFragment on MainActivity's third tab. Keywords are inserted through keywordTable,
 * the list rows are read as text, and taps on a row, its edit and delete buttons, and the add row
 * are checked against the intents they start and the rows redrawn afterwards. Results are returned
 * with receiveResult after the database has been changed directly, so the fragment's reaction to
 * each result extra is tested without running the other screens. rows() and row() scroll each
 * position into view first, because a RecyclerView keeps views only for laid-out positions.
 */
package app.news.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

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
import com.galsalix.newsfollower.activity.KeywordContentsActivity;
import com.galsalix.newsfollower.activity.KeywordManagementActivity;
import com.galsalix.newsfollower.activity.MainActivity;

import app.db.AppTable;
import data.feed.FeedItem;
import data.feed.Record;
import newsdb.NewsDatabase;

@RunWith(RobolectricTestRunner.class)
public class KeywordFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        AppState.reset();
    }

    @Test
    public void keywordsOpenAddEditAndDelete() throws Exception {
        try (StandInServer server = StandInServer.start(app)) {
            AppTable keywords = NewsDatabase.getInstance(app).keywordTable;
            // Both keywords take the same arguments except the name. Their ids are checked later
            // in the intents and the deletes.
            long mars = keywords.insertKeyword(15, "Mars", "current", "GOOGLE", "https://{type}.google.com/rss/search?q={keyword}", true);
            long storm = keywords.insertKeyword(15, "Storm", "current", "GOOGLE", "https://{type}.google.com/rss/search?q={keyword}", true);
            ArrayList<FeedItem> stored = new ArrayList<>();
            stored.add(new FeedItem(mars, "Mars mission team shares first images", "https://dailyplanet.example/science/mars-images", "Daily Planet", "https://dailyplanet.example", System.currentTimeMillis()));
            // Gives Mars one stored article so the delete can be shown to remove contents rows
            // too.
            NewsDatabase.getInstance(app).contentsTable.insertArticles(mars, stored);
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            // The tab at child index 2 matches fragments[2], the fragment read below.
            main.tabContainer.tabRow.getChildAt(2).performClick();
            KeywordFragment fragment = (KeywordFragment) main.pagerAdapter.fragments[2];
            UiLoop.runFor(200, () -> false);
            // The trailing "+" is the add row, which has no keyword TextView, so rows() writes "+"
            // for it.
            assertEquals(List.of("1. Mars", "2. Storm", "+"), rows(fragment));

            // A tap opens the keyword's articles.
            row(fragment, 1).findViewById(R.id.click_item).performClick();
            // Tapping row 1 must open KeywordContentsActivity with Storm's id as keyword_id.
            ShadowActivity.IntentForResult opened = shadowOf(main).getNextStartedActivityForResult();
            assertEquals(KeywordContentsActivity.class.getName(), opened.intent.getComponent().getClassName());
            assertEquals(storm, opened.intent.getLongExtra("keyword_id", -1));
            // An article bookmarked there shows on the saved page on return.
            FeedItem article = new FeedItem(storm, "Storm brings heavy rain", "https://coastherald.example/local/storm-rain",
                    "Coast Herald", "https://coastherald.example", System.currentTimeMillis());
            // The bookmark is written straight into the database. The addedBookmark extra in the
            // result must make the saved page reload and show it first.
            NewsDatabase.getInstance(app).bookmarkTable.insertBookmark(article, 21);
            shadowOf(main).receiveResult(opened.intent, Activity.RESULT_OK, new Intent().putExtra("addedBookmark", true));
            assertEquals("Storm brings heavy rain", main.pagerAdapter.findFirstEntry().articleAdapter.items.get(0).title);

            // Edit opens the management screen with the keyword; its result redraws the row.
            row(fragment, 1).findViewById(R.id.edit_button).performClick();
            opened = shadowOf(main).getNextStartedActivityForResult();
            assertEquals(KeywordManagementActivity.class.getName(), opened.intent.getComponent().getClassName());
            // The edit intent carries the row's Record, whose key must be the keyword name.
            assertEquals("Storm", ((Record) opened.intent.getParcelableExtra("item")).key);
            ContentValues renamed = new ContentValues();
            renamed.put("name", "Storm warning");
            // Renames the keyword directly in the database. The result carrying done 101 must make
            // the fragment read it again.
            NewsDatabase.getInstance(app).getWritableDatabase().update("keyword", renamed, "_id = ?", new String[]{String.valueOf(storm)});
            shadowOf(main).receiveResult(opened.intent, Activity.RESULT_OK, new Intent().putExtra("done", 101));
            UiLoop.runFor(200, () -> false);
            assertEquals(List.of("1. Mars", "2. Storm warning", "+"), rows(fragment));

            // The add row opens the management screen; the new keyword is appended before it.
            row(fragment, 2).performClick();
            opened = shadowOf(main).getNextStartedActivityForResult();
            assertEquals(KeywordManagementActivity.class.getName(), opened.intent.getComponent().getClassName());
            long cup = keywords.insertKeyword(15, "World Cup", "current", "GOOGLE", "https://{type}.google.com/rss/search?q={keyword}", true);
            // The result carries the new keyword's id, and the new row must appear before the add
            // row, numbered 3.
            shadowOf(main).receiveResult(opened.intent, Activity.RESULT_OK, new Intent().putExtra("keyword_id", cup));
            UiLoop.runFor(200, () -> false);
            assertEquals(List.of("1. Mars", "2. Storm warning", "3. World Cup", "+"), rows(fragment));

            // Delete removes the keyword and its stored articles; the rows below renumber.
            row(fragment, 0).findViewById(R.id.delete_button).performClick();
            UiLoop.runFor(200, () -> false);
            assertEquals(List.of("1. Storm warning", "2. World Cup", "+"), rows(fragment));
            assertEquals(0, count("select count(*) from keyword where _id = " + mars));
            assertEquals(0, count("select count(*) from contents where keyword_id = " + mars));
        }
    }

    /** With no keyword left, the list gives way to the add button when the page shows again. */
    @Test
    public void noKeywordShowsTheAddButton() throws Exception {
        try (StandInServer server = StandInServer.start(app)) {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            main.tabContainer.tabRow.getChildAt(2).performClick();
            KeywordFragment fragment = (KeywordFragment) main.pagerAdapter.fragments[2];
            UiLoop.runFor(200, () -> false);
            // With no keyword stored, the list is hidden and the separate add button is shown
            // instead.
            assertEquals(View.GONE, fragment.keywordList.getVisibility());
            assertEquals(View.VISIBLE, fragment.addKeywordButton.getVisibility());
            fragment.addKeywordButton.performClick();
            assertEquals(KeywordManagementActivity.class.getName(),
                    shadowOf(main).getNextStartedActivityForResult().intent.getComponent().getClassName());
        }
    }

    /**
     * Reads every adapter position as shown text, using "+" for a row without a keyword TextView.
     */
    private static List<String> rows(KeywordFragment fragment) throws InterruptedException {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < fragment.keywordAdapter.getItemCount(); i++) {
            TextView text = row(fragment, i).findViewById(R.id.keyword);
            rows.add(text == null ? "+" : text.getText().toString());
        }
        return rows;
    }

    /**
     * Scrolls to the position and runs the loop for 50 so the holder is bound. Without that,
     * findViewHolderForAdapterPosition returns null for a position that is not laid out.
     */
    private static View row(KeywordFragment fragment, int position) throws InterruptedException {
        RecyclerView list = fragment.keywordList;
        list.scrollToPosition(position);
        UiLoop.runFor(50, () -> false);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Narrows the long from StoredRows.number to an int for comparison with int literals.
     */
    private int count(String sql) {
        return (int) StoredRows.number(app, sql);
    }
}
