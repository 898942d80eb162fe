/*
 * Checks the country news update and the RSS fetch against the StandInServer, both when it answers
 * and when the server setting points nowhere reachable. storedTitles reads the stored news rows
 * back for comparison, and AppState.reset runs after each test.
 */
package app.news2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.galsalix.newsfollower.AppState;
import com.galsalix.newsfollower.StandInServer;
import com.galsalix.newsfollower.StoredRows;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.news.NewsRepository;

@RunWith(RobolectricTestRunner.class)
public class NewsFeedFetcherTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void reset() {
        AppState.reset();
    }

    private List<String> storedTitles() {
        // Sorting by date, newest first, matches the order of StandInServer.titles, which follows
        // the data file, where each country's articles are listed newest first.
        return StoredRows.column(app, "select title from news order by date desc");
    }

    @Test
    public void countryFeedComesFromTheServerTheSettingNames() throws Exception {
        try (StandInServer server = StandInServer.start(app)) {
            // A one-element array lets the lambda write the result, since a captured local
            // variable must be effectively final.
            boolean[] done = new boolean[1];
            NewsRepository.getInstance(app).updateCountryNews(app, "US", "en", ok -> done[0] = ok);
            // Checked right after the call, so the test needs the callback to have run, with true,
            // by the time updateCountryNews returns.
            assertTrue(done[0]);
            assertEquals(StandInServer.titles("US"), storedTitles());
        }
    }

    @Test
    public void unreachableServerGivesNoFeedAndStoresNothing() {
        // Points the server setting at port 9 on the loopback address, which this test treats as
        // unreachable; no server is started here.
        StandInServer.pointAt(app, "http://127.0.0.1:9");
        // A failed fetch yields null rather than an empty feed.
        assertNull(NewsFeedFetcher.fetchGoogleNewsRss("https://news.google.com/rss", "Android 15", "Pixel", "US", "en"));
        NewsRepository.getInstance(app).updateCountryNews(app, "US", "en", ok -> { });
        // The failed update must leave the news table without any rows.
        assertTrue(storedTitles().isEmpty());
    }
}
