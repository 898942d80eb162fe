/*
 * Covers two ad cases on different screens. In the first, morning news is loaded for KR in Korean
 * and opened in MorningNewsActivity by the _id of the first morning_news row. Once the reader's
 * adapter has items, adState must be 11 and interstitialAd must be null. In the second, two
 * NewsPublishersActivity screens are built and the older one is destroyed. The nativeAds holder on
 * GlobalApplication must still point at the newer screen.
 */
package app.ads2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.content.Intent;

import com.galsalix.newsfollower.GlobalApplication;
import com.galsalix.newsfollower.StoredRows;
import com.galsalix.newsfollower.AppState;
import com.galsalix.newsfollower.UiLoop;
import com.galsalix.newsfollower.StandInServer;
import com.galsalix.newsfollower.activity.MorningNewsActivity;
import com.galsalix.newsfollower.activity.NewsPublishersActivity;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import app.news.NewsRepository;

@RunWith(RobolectricTestRunner.class)
public class InterstitialAdManagerTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void reset() {
        AppState.reset();
    }

    static void runUntil(BooleanSupplier done) throws InterruptedException {
        // Waits with a limit of 8000, longer than the other classes use.
        UiLoop.runUntil(8000, done);
    }

    /**
     * Reads one number through StoredRows.number. Here it is the morning news row id placed in the
     * intent.
     */
    private long first(String sql) {
        return StoredRows.number(app, sql);
    }

    @Test
    @Config(qualifiers = "ko-rKR")
    public void theMorningNewsShowsItsParagraphsWithoutAnAd() throws Exception {
        try (StandInServer server = StandInServer.start(app)) {
            // The KR and "ko" load must create a morning news entry, which loadMorningNews is then
            // required to return as non-null.
            NewsRepository.getInstance(app).updateCountryNews(app, "KR", "ko", ok -> { });
            assertNotNull(NewsRepository.getInstance(app).loadMorningNews(app));
            Intent open = new Intent(app, MorningNewsActivity.class).putExtra("morning_news_id", first("select _id from morning_news"));
            MorningNewsActivity reader = Robolectric.buildActivity(MorningNewsActivity.class, open).setup().get();
            // The ad fields are checked only after the paragraphs have arrived, so they reflect a
            // finished load rather than the state during setup.
            runUntil(() -> !reader.newsAdapter.items.isEmpty());
            assertFalse(reader.newsAdapter.items.isEmpty());
            assertEquals(11, reader.adState);
            assertNull(reader.interstitialAd);
        }
    }

    /** A screen closing behind the one on top leaves the full-screen ads on the one on top. */
    @Test
    public void screenClosingBehindTheCurrentOneLeavesTheAdsOnIt() {
        ActivityController<NewsPublishersActivity> behind = Robolectric.buildActivity(NewsPublishersActivity.class).setup();
        NewsPublishersActivity top = Robolectric.buildActivity(NewsPublishersActivity.class).setup().get();
        // The newer screen is set up before the older one is torn down. A teardown that overwrote
        // nativeAds.activity without checking which screen owns it would fail the assertSame.
        behind.pause().stop().destroy();
        assertSame(top, ((GlobalApplication) app).nativeAds.activity);
    }
}
