package app.ads2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.android.billingclient.api.Purchase;
import com.galsalix.newsfollower.StoredRows;
import com.galsalix.newsfollower.AppState;
import com.galsalix.newsfollower.UiLoop;
import com.galsalix.newsfollower.GlobalApplication;
import com.galsalix.newsfollower.StandInServer;
import com.galsalix.newsfollower.activity.AdLoaderActivity;
import com.galsalix.newsfollower.activity.ContentActivity;
import com.galsalix.newsfollower.activity.MorningNewsActivity;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.news.NewsRepository;
import app.prefs.PrefsHelper;
import billingapi.TaskQueue;

@RunWith(RobolectricTestRunner.class)
public class InterstitialAdManagerTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void reset() {
        AppState.reset();
    }

    static void runUntil(BooleanSupplier done) throws InterruptedException {
        UiLoop.runUntil(8000, done);
    }

    private long first(String sql) {
        return StoredRows.number(app, sql);
    }

    /** What the widget's row click starts: the trampoline with the row's keyword and content. */
    private AdLoaderActivity openFromWidget(long keywordId, long contentId) {
        Intent click = new Intent(app, AdLoaderActivity.class).putExtra("keyword_id", keywordId).putExtra("content_id", contentId);
        return Robolectric.buildActivity(AdLoaderActivity.class, click).setup().get();
    }

    @Test
    public void aWidgetArticleOpensAfterTheAdFailsAndShowsNoAd() throws Exception {
        try (StandInServer server = StandInServer.start(app)) {
            NewsRepository.getInstance(app).updateCountryNews(app, "US", "en", ok -> { });
            long newsId = first("select _id from news order by date desc");
            PrefsHelper.getInstance().putBoolean(app, "showed_guide_CN", false);
            AdLoaderActivity trampoline = openFromWidget(90000001L, newsId);
            // The main looper's clock stands still here, so the trampoline's 3 s fallback can't fire:
            // the article opens because the ad load failed.
            Intent[] next = new Intent[1];
            runUntil(() -> (next[0] = shadowOf(trampoline).getNextStartedActivity()) != null);
            assertEquals(ContentActivity.class.getName(), next[0].getComponent().getClassName());
            assertTrue(GlobalApplication.instance.adLoading);
            assertNull(GlobalApplication.instance.sponsorAds.loadedAd);

            ContentActivity article = Robolectric.buildActivity(ContentActivity.class, next[0]).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            assertEquals(article.content.url, shadowOf(article.webView).getLastLoadedUrl());
            shadowOf(article.webView).getWebViewClient().onPageCommitVisible(article.webView, article.targetUrl);
            assertFalse(article.showingAd);
            assertTrue(article.fromWidget);
        }
    }

    @Test
    public void aPurchaserOpensTheWidgetArticleAtOnceWithoutAds() throws Exception {
        TaskQueue.putPurchase(new Purchase("{\"productId\":\"nf_subscribe_1_year\",\"purchaseToken\":\"year-token-456\",\"acknowledged\":true}"));
        StandInServer.pointAt(app, "http://127.0.0.1:9");
        AdLoaderActivity trampoline = openFromWidget(90000001L, 1L);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ContentActivity.class.getName(), shadowOf(trampoline).getNextStartedActivity().getComponent().getClassName());
        assertFalse(GlobalApplication.instance.adRequested);
    }

    @Test
    @Config(qualifiers = "ko-rKR")
    public void theMorningNewsShowsItsParagraphsWithoutAnAd() throws Exception {
        try (StandInServer server = StandInServer.start(app)) {
            NewsRepository.getInstance(app).updateCountryNews(app, "KR", "ko", ok -> { });
            assertNotNull(NewsRepository.getInstance(app).loadMorningNews(app));
            Intent open = new Intent(app, MorningNewsActivity.class).putExtra("morning_news_id", first("select _id from morning_news"));
            MorningNewsActivity reader = Robolectric.buildActivity(MorningNewsActivity.class, open).setup().get();
            runUntil(() -> !reader.newsAdapter.items.isEmpty());
            assertFalse(reader.newsAdapter.items.isEmpty());
            assertEquals(11, reader.speechRate);
            assertNull(reader.dialogHelper);
        }
    }
}
