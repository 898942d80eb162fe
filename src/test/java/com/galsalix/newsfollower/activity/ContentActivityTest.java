/*
 * Drives ContentActivity under a Korean locale against articles fetched from the local server, and
 * checks its effects through the database and Robolectric's shadows. Each test starts the server
 * in try-with-resources and stores a US keyword's articles through Articles. It then opens the
 * screen either with a parcelled FeedItem or with the keyword and content id pair that a widget
 * row sends. The WebView never runs. The tests read the last URL it was asked to load, call its
 * client's hooks directly, and answer the page script themselves through clean. reset clears the
 * shared state after each test.
 */
package com.galsalix.newsfollower.activity;

import static com.galsalix.newsfollower.StoredRows.number;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import com.galsalix.newsfollower.AppState;
import com.galsalix.newsfollower.UiLoop;
import com.galsalix.newsfollower.R;
import com.galsalix.newsfollower.StandInServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import app.billing.AdHostList;
import app.dialog.LoadingDialog;
import app.news.NewsRepository;
import data.feed.FeedItem;
import data.feed.TrimmedText;

/** The article screen as a reader in Korea uses it, with articles of a US-edition keyword. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "ko-rKR")
public class ContentActivityTest {
    /**
     * The page handed to the clean step. cleanModeLists expects the heading, the two crater
     * paragraphs, the image URL, the rover line (its link text kept, the tag dropped) and the
     * university line to remain. The nav, subscribe, sponsor and rights lines are expected to go.
     */
    static final String ARTICLE = "<html><head><title>Mars</title></head><body>"
            + "<nav><a href=\"/\">Home</a> <a href=\"/science\">Science</a></nav>"
            + "<div class=\"story\"><h1>Mars mission team shares first images from the crater</h1>"
            + "<p>The Mars mission team shared the first images from the crater on Monday, and scientists said the pictures show layers of old rock.</p>"
            + "<figure><img src=\"https://dailyplanet.example/img/crater.jpg\"></figure>"
            + "<p>The team said the <a href=\"https://dailyplanet.example/science/rover\">rover</a> will drive to the edge of the crater next week.</p>"
            + "<p>Subscribe now for more science news from the Daily Planet.</p>"
            + "<p>Scientists from the university will study the images during the coming year.</p>"
            + "<p>This story is sponsored by the space museum of the city.</p>"
            + "<p>All rights reserved. Daily Planet 2024</p></div></body></html>";
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void reset() {
        AppState.reset();
    }

    @Test
    public void articleFromTheListLoadsAndIsMarkedReadInHistory() throws Exception {
        // try-with-resources closes the server even when an assertion fails inside the block.
        try (StandInServer server = StandInServer.start(app)) {
            FeedItem item = Articles.article(app, Articles.usKeyword(app, "Mars mission"));
            ContentActivity activity = Articles.open(app, item);
            // The WebView is asked to load the URL stored for the item.
            assertEquals("https://dailyplanet.example/science/mars-images", shadowOf(activity.webView).getLastLoadedUrl());
            // Opening marks the contents row read and adds one history entry of parent_type 1 that
            // points at that row.
            assertEquals(1, number(app, "select read from contents where _id = ?", item.id));
            assertEquals(1, number(app, "select count(*) from history where parent_type = 1 and parent_id = ?", item.id));
        }
    }

    @Test
    public void widgetRowsOpenByTheirIdPair() throws Exception {
        try (StandInServer server = StandInServer.start(app)) {
            NewsRepository repository = NewsRepository.getInstance(app);
            // The tables are read right after these calls, so the rows the lookups below need must
            // already be stored when the calls return; the callbacks are ignored.
            repository.updateCountryNews(app, "current", "ko", ok -> { });
            repository.updateTrends(app, "current", (updated, fresh) -> { });
            long keyword = Articles.usKeyword(app, "Mars mission");
            long content = Articles.article(app, keyword).id;
            long news = number(app, "select _id from news where title = ?", "수출 늘며 경제 회복세 이어져");
            long trend = number(app, "select _id from trends where keyword = ?", "날씨");

            // With 99999999 as keyword id, the content id is taken as a row of the news table: the
            // page loaded is that row's link, and the visit is logged with parent_type 0.
            assertEquals("https://n.news.naver.com/article/002/0000000002", fromWidget(99999999L, news));
            assertEquals(1, number(app, "select count(*) from history where parent_type = 0 and parent_id = ?", news));
            // A stored keyword's id makes the content id a contents row, and that row is marked
            // read as it is when opened from the list.
            assertEquals("https://dailyplanet.example/science/mars-images", fromWidget(keyword, content));
            assertEquals(1, number(app, "select read from contents where _id = ?", content));
            // A trend's first article is a direct link: stored under keyword 999999999 and in the history.
            String trendUrl = fromWidget(89999999L, trend);
            long direct = number(app, "select _id from contents where keyword_id = 999999999 and url = ?", trendUrl);
            assertTrue(trendUrl.startsWith("https://n.news.naver.com/"));
            assertEquals(1, number(app, "select count(*) from history where parent_type = 1 and parent_id = ?", direct));
            // Opened again, the stored direct link keeps its one history entry, pointing at its row.
            assertEquals(trendUrl, fromWidget(89999999L, trend));
            assertEquals(1, number(app, "select count(*) from history where parent_type = 1 and parent_id = ?", direct));
            // No history entry may be written with a negative parent id.
            assertEquals(0, number(app, "select count(*) from history where parent_id < 0"));
            // A row that is gone leaves the screen at once.
            ContentActivity missing = Robolectric.buildActivity(ContentActivity.class, new Intent(app, ContentActivity.class)
                    .putExtra("keyword_id", keyword).putExtra("content_id", 12345L)).setup().get();
            assertTrue(missing.isFinishing());
        }
    }

    /**
     * Opens the screen as a widget row does, with only the id pair in the intent, and returns the
     * URL the WebView was last asked to load.
     */
    private String fromWidget(long keywordId, long contentId) {
        ContentActivity activity = Robolectric.buildActivity(ContentActivity.class, new Intent(app, ContentActivity.class)
                .putExtra("keyword_id", keywordId).putExtra("content_id", contentId)).setup().get();
        // The test does not rely on setup alone: it advances the main looper by 600 ms so that the
        // work posted while the screen opens has run before the URL is read.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
        return shadowOf(activity.webView).getLastLoadedUrl();
    }

    @Test
    public void requestsToListedAdHostsAndTheirSubdomainsGetAnEmptyBody() throws Exception {
        try (StandInServer server = StandInServer.start(app)) {
            ContentActivity activity = Articles.open(app, Articles.article(app, Articles.usKeyword(app, "Mars mission")));
            // The ad-host list as the download stores it (stand-in file ad_hosts.txt).
            AdHostList.hosts.addAll(Arrays.asList("ads.example", "tracker.example"));
            // A listed host matches itself and any name that ends in a dot followed by it, so
            // img.cdn.tracker.example is blocked. badads.example (no dot before ads.example), the
            // bare example and the article's own host are let through.
            assertTrue(blocked(activity, "https://ads.example/banner.js"));
            assertTrue(blocked(activity, "https://img.cdn.tracker.example/pixel.gif?id=1"));
            assertFalse(blocked(activity, "https://dailyplanet.example/img/crater.jpg"));
            assertFalse(blocked(activity, "https://badads.example/page"));
            assertFalse(blocked(activity, "https://example/"));
        }
    }

    /**
     * A request counts as blocked only when the client returns a response whose body is empty (the
     * first read gives -1). A null response leaves the WebView to load the resource as usual.
     */
    private static boolean blocked(ContentActivity activity, String url) throws Exception {
        WebResourceResponse response = shadowOf(activity.webView).getWebViewClient().shouldInterceptRequest(activity.webView, request(url));
        return response != null && response.getData().read() == -1;
    }

    /**
     * A plain GET for a sub-resource rather than the main frame, with no headers; only the URL
     * changes between calls.
     */
    private static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return false; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Map.of(); }
        };
    }

    @Test
    public void bookmarkTogglesAndBackReportsWhetherItChanged() throws Exception {
        try (StandInServer server = StandInServer.start(app)) {
            FeedItem item = Articles.article(app, Articles.usKeyword(app, "Mars mission"));
            ContentActivity activity = Articles.open(app, item);
            // The first click adds a bookmark of type 21 and sets the row's flag. The second
            // removes the bookmark again, so after both back reports no change.
            activity.bookmarkButton.performClick();
            assertEquals(1, number(app, "select count(*) from bookmark where type = 21 and url = ?", item.url));
            assertEquals(1, number(app, "select bookmark from contents where _id = ?", item.id));
            activity.bookmarkButton.performClick();
            assertEquals(0, number(app, "select count(*) from bookmark where type = 21"));
            activity.onBackPressed();
            assertFalse(shadowOf(activity).getResultIntent().getBooleanExtra("changedBookmark", true));

            // A fresh screen over the same item bookmarks once, and back reports the change with
            // RESULT_OK.
            ContentActivity again = Articles.open(app, item);
            again.bookmarkButton.performClick();
            again.onBackPressed();
            assertEquals(Activity.RESULT_OK, shadowOf(again).getResultCode());
            assertTrue(shadowOf(again).getResultIntent().getBooleanExtra("changedBookmark", false));
        }
    }

    @Test
    public void shareSendsTheShownLinkAndCloseLeaves() throws Exception {
        try (StandInServer server = StandInServer.start(app)) {
            ContentActivity activity = Articles.open(app, Articles.article(app, Articles.usKeyword(app, "Mars mission")));
            // Before the page reports itself shown there is no link to share, so a toast says so.
            activity.shareButton.performClick();
            assertEquals(app.getString(R.string.no_available_url), ShadowToast.getTextOfLatestToast());
            // Once onPageCommitVisible has run, share wraps an ACTION_SEND in a chooser, and the
            // chooser's EXTRA_INTENT carries the shown URL as text.
            Articles.pageShown(activity);
            activity.shareButton.performClick();
            Intent chooser = shadowOf(activity).getNextStartedActivity();
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals("https://dailyplanet.example/science/mars-images", send.getStringExtra(Intent.EXTRA_TEXT));
            activity.findViewById(R.id.iv_close).performClick();
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void cleanModeListsTheArticleWithoutIgnoredAndBlockedLines() throws Exception {
        try (StandInServer server = StandInServer.start(app)) {
            // Block words are loaded before any cleaning, so blocked lines can be dropped.
            NewsRepository.getInstance(app).loadBlockWords(1);
            FeedItem item = Articles.article(app, Articles.usKeyword(app, "Mars mission"));
            // The first visit fetches the publishers' ignore words; the next one uses them.
            Articles.open(app, item);
            // Runs with a moving clock for up to 20 s of real time, until two ignore words are
            // stored for the article's source; this shows the first visit's fetch has finished.
            UiLoop.runFor(20000, () -> number(app, "select count(*) from word_cnt where parent_id = (select _id from ignore_word_url where base_url = ?)", item.sourceUrl) == 2);
            // A second screen then cleans ARTICLE with those words already stored.
            ContentActivity activity = clean(Articles.open(app, item), ARTICLE);
            UiLoop.runFor(20000, () -> activity.vocabularyDialog.isAdded());
            List<String> rows = new ArrayList<>();
            // Each dialog item is a TrimmedText, and only its text is compared.
            for (Object row : activity.vocabularyDialog.items) {
                rows.add(((TrimmedText) row).text);
            }
            // The item's title comes first, then the page's kept lines in page order.
            assertEquals(Arrays.asList(item.title,
                    "Mars mission team shares first images from the crater",
                    "The Mars mission team shared the first images from the crater on Monday, and scientists said the pictures show layers of old rock.",
                    "https://dailyplanet.example/img/crater.jpg",
                    "The team said the rover will drive to the edge of the crater next week.",
                    "Scientists from the university will study the images during the coming year."), rows);
            // The loading dialog is gone once the result is shown.
            assertFalse(LoadingDialog.getInstance().isAdded());
            // Nine more seconds of looper time pass with no toast, so no timeout message follows a
            // clean that succeeded.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(9));
            assertNull(ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void pageWithoutArticleTextReportsThatNothingCouldBeCleaned() throws Exception {
        try (StandInServer server = StandInServer.start(app)) {
            ContentActivity activity = clean(Articles.open(app, Articles.article(app, Articles.usKeyword(app, "Mars mission"))),
                    "<html><body><nav><a href=\"/\">Home</a></nav><div><img src=\"https://dailyplanet.example/logo.png\"></div></body></html>");
            // A page of only a nav and an image gives no text: the timeout message appears instead
            // of the dialog, and the loading dialog is dismissed.
            UiLoop.runFor(20000, () -> ShadowToast.getTextOfLatestToast() != null);
            assertFalse(activity.vocabularyDialog.isAdded());
            assertEquals(app.getString(R.string.msg_clean_news_timeout), ShadowToast.getTextOfLatestToast());
            assertFalse(LoadingDialog.getInstance().isAdded());
        }
    }

    @Test
    public void textThatALinkAboveItAlreadyTellsIsNotCleaned() throws Exception {
        try (StandInServer server = StandInServer.start(app)) {
            // The link is two blocks above the text's container: the search steps back past the
            // block between them.
            ContentActivity activity = clean(Articles.open(app, Articles.article(app, Articles.usKeyword(app, "Mars mission"))),
                    "<html><body><div><a href=\"https://dailyplanet.example/science/rover\">Mars mission team shares first images from the crater</a></div>"
                    + "<div>Science</div><div class=\"story\"><p>The Mars mission team shared the first images from the crater on Monday, "
                    + "and scientists said the pictures show layers of old rock.</p></div></body></html>");
            // The one paragraph repeats the link's text, so nothing is left and the same message
            // as for an empty page appears.
            UiLoop.runFor(20000, () -> ShadowToast.getTextOfLatestToast() != null);
            assertFalse(activity.vocabularyDialog.isAdded());
            assertEquals(app.getString(R.string.msg_clean_news_timeout), ShadowToast.getTextOfLatestToast());
        }
    }

    /** Taps the clean button; the page script's answer is the HTML, JSON-quoted as a WebView hands it over. */
    private static ContentActivity clean(ContentActivity activity, String html) throws Exception {
        Articles.pageShown(activity);
        activity.cleanNewsButton.performClick();
        // The loading dialog shows at the click, before the script runs.
        assertTrue(LoadingDialog.getInstance().showing);
        // 200 ms later the page scrolls to its end (at once here), then the extraction script runs.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        // The script evaluated must be the string resource js_get_page_html.
        assertEquals(activity.getString(R.string.js_get_page_html), shadowOf(activity.webView).getLastEvaluatedJavascript());
        // The callback receives the HTML as a JSON string literal, quotes and escapes included,
        // the form in which evaluateJavascript hands over a string result.
        shadowOf(activity.webView).getLastEvaluatedJavascriptCallback().onReceiveValue(JSONObject.quote(html));
        return activity;
    }
}
