/*
 * Checks MorningNewsActivity under ko-rKR. The first test loads a briefing through NewsRepository,
 * waits for its paragraphs to fill the list and reads them aloud through TextToSpeech. It then
 * checks the result and read flag left on back. The second test passes an id with no briefing,
 * with the server address on loopback, and expects the screen to finish during setup.
 */
package com.galsalix.newsfollower.activity;

import static com.galsalix.newsfollower.StoredRows.number;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.galsalix.newsfollower.AppState;
import com.galsalix.newsfollower.UiLoop;
import com.galsalix.newsfollower.StandInServer;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowTextToSpeech;

import app.dialog.LoadingDialog;
import app.morning.MorningNewsItem;
import app.news.NewsRepository;

/** Today's Korean morning briefing, listed and read aloud. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "ko-rKR")
public class MorningNewsActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void reset() {
        AppState.reset();
    }

    @Test
    public void briefingIsListedAndReadAloudInTurnForAnUnpaidUser() throws Exception {
        try (StandInServer server = StandInServer.start(app)) {
            // The briefing is stored here, and its id is what the screen is given and what the
            // read flag is later checked under.
            MorningNewsItem item = NewsRepository.getInstance(app).loadMorningNews(app);
            MorningNewsActivity activity = Robolectric.buildActivity(MorningNewsActivity.class,
                    new Intent(app, MorningNewsActivity.class).putExtra("morning_news_id", item.id)).setup().get();
            // Waits up to 20 s for the list, since the paragraphs are not there right after setup.
            UiLoop.runFor(20000, () -> !activity.newsAdapter.items.isEmpty());
            // The briefing the server builds from the day's Korean headlines, one paragraph each.
            List<String> paragraphs = activity.newsAdapter.items;
            assertEquals(7, paragraphs.size());
            assertEquals("내일 전국 날씨 맑고 기온 올라.", paragraphs.get(0));
            // Unpaid: the interstitial was asked for and did not fill (11); the list came anyway.
            assertEquals(11, activity.adState);
            // The loading dialog closes after the list arrives, allowing up to 2 s.
            UiLoop.runFor(2000, () -> !LoadingDialog.getInstance().isAdded());
            assertFalse(LoadingDialog.getInstance().isAdded());

            // Each paragraph is spoken once the previous one is done, checked every 800 ms; after
            // the last one the reading ends by itself.
            activity.fab.performClick();
            ShadowTextToSpeech speech = shadowOf(activity.textToSpeech);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            assertEquals(paragraphs, speech.getSpokenTextList());
            // Play again, and stop after two paragraphs: nothing more is spoken.
            activity.fab.performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
            activity.fab.performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            // The 900 ms gap covers the first paragraph and one 800 ms check, so the second play
            // speaks paragraphs 0 and 1. They become entries 7 and 8 after the first reading's
            // seven, for nine in all.
            assertEquals(paragraphs.subList(0, 2), speech.getSpokenTextList().subList(7, 9));
            assertEquals(9, speech.getSpokenTextList().size());

            // Going back returns RESULT_OK with the briefing's id and sets its read column to 1.
            activity.onBackPressed();
            assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
            assertEquals(item.id, shadowOf(activity).getResultIntent().getLongExtra("id", -1));
            assertEquals(1, number(app, "select read from morning_news where _id = ?", item.id));
        }
    }

    @Test
    public void unknownBriefingClosesTheScreen() {
        // Requests go to a loopback address, so the screen gets no briefing for id 42.
        StandInServer.pointAt(app, "http://127.0.0.1:9");
        MorningNewsActivity activity = Robolectric.buildActivity(MorningNewsActivity.class,
                new Intent(app, MorningNewsActivity.class).putExtra("morning_news_id", 42L)).setup().get();
        assertTrue(activity.isFinishing());
    }
}
