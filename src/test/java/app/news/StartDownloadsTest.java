/*
 * Runs StartActivity in a Korean locale until it starts its next activity, three times in one
 * test, and compares general_block_word_table with the served KR and US pages. A word deleted
 * after the first start stays missing after a second start on the same day. Once updated_at is
 * moved 25 hours back, a third start restores it, so words are reloaded only when older than a
 * day. After all three starts morning_news holds a single url.
 */
package app.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.galsalix.newsfollower.StoredRows;
import com.galsalix.newsfollower.AppState;
import com.galsalix.newsfollower.UiLoop;
import com.galsalix.newsfollower.StandInServer;
import com.galsalix.newsfollower.activity.StartActivity;

import newsdb.NewsDatabase;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The start screen loads the block words of both countries, and the morning news once. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "ko-rKR")
public class StartDownloadsTest {
    final Application app = RuntimeEnvironment.getApplication();
    final NewsDatabase db = NewsDatabase.getInstance(app);

    @After
    public void tearDown() {
        AppState.reset();
    }

    /** Opens the start screen and runs it until it moves on to the main screen. */
    void start() throws InterruptedException {
        Robolectric.buildActivity(StartActivity.class).setup();
        Intent[] next = new Intent[1];
        // The intent is kept in a one-element array because the lambda cannot assign a local
        // variable. The loop stops as soon as getNextStartedActivity returns one, or after 15000.
        UiLoop.runUntil(15000, () -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertNotNull(next[0]);
    }

    List<String> column(String sql) {
        return StoredRows.column(app, sql);
    }

    /**
     * Sorts a copy so that the order on the page and in the database does not matter, and the
     * caller's list is left untouched.
     */
    static List<String> sorted(List<String> words) {
        List<String> copy = new ArrayList<>(words);
        Collections.sort(copy);
        return copy;
    }

    static List<String> page(String path) throws Exception {
        // Reads a served page line by line, one word per line as the comparisons use it.
        return Files.readAllLines(StandInServer.DATA.resolve("pages").resolve(path));
    }

    @Test
    public void startLoadsBlockWordsOncePerDay() throws Exception {
        try (StandInServer server = StandInServer.start(app)) {
            start();
            List<String> korean = page("2023/11/korea.html");
            assertEquals(sorted(korean), sorted(NewsRepository.getInstance(app).getBlockWords("KR")));
            assertEquals(sorted(page("2024/02/us.html")), sorted(NewsRepository.getInstance(app).getBlockWords("US")));
            // Stored today: the next start does not load the words again.
            db.getWritableDatabase().execSQL("delete from general_block_word_table where word = ?", new Object[]{korean.get(2)});
            start();
            // location_id 1 is compared with the Korean words, so those rows are treated as KR's.
            // Only the first two words remain.
            assertEquals(sorted(korean.subList(0, 2)), sorted(column("select word from general_block_word_table where location_id = 1")));
            // A day later it does.
            db.getWritableDatabase().execSQL("update general_block_word_table set updated_at = datetime('now', '-25 hours', 'localtime')");
            start();
            assertEquals(sorted(korean), sorted(column("select word from general_block_word_table where location_id = 1")));
            // Three starts leave one morning_news row, so the morning news is stored only once.
            assertEquals(1, column("select url from morning_news").size());
        }
    }
}
