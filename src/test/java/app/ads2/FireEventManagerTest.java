/*
 * Checks that analytics events fired from two different screens are logged in the order they were
 * fired. US news is loaded from StandInServer first, then MainActivity runs through the full wait.
 * The size of FirebaseAnalytics.loggedEvents at that point becomes the baseline, so startup events
 * are excluded. since() slices the log from that baseline, and each click is followed by a wait
 * until the slice has grown by one.
 */
package app.ads2;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.recyclerview.widget.RecyclerView;

import com.galsalix.newsfollower.AppState;
import com.galsalix.newsfollower.UiLoop;
import com.galsalix.newsfollower.R;
import com.galsalix.newsfollower.StandInServer;
import com.galsalix.newsfollower.activity.MainActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.news.NewsRepository;
import app.news.ui.NewsListFragment;
import app.news.ui.TabFragment;

@RunWith(RobolectricTestRunner.class)
public class FireEventManagerTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void reset() {
        AppState.reset();
    }

    /**
     * Waits through UiLoop.runUntil with a limit of 5000 until done returns true.
     */
    static void runUntil(BooleanSupplier done) throws InterruptedException {
        UiLoop.runUntil(5000, done);
    }

    /** The events logged since `from` events had been logged. */
    private static List<String> since(int from) {
        List<String> all = FirebaseAnalytics.loggedEvents();
        return all.subList(from, all.size());
    }

    @Test
    public void eventsFromDifferentScreensArriveInTheOrderFired() throws Exception {
        try (StandInServer server = StandInServer.start(app)) {
            NewsRepository.getInstance(app).updateCountryNews(app, "US", "en", ok -> { });
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            // The condition is never true, so this wait always lasts the whole limit, letting the
            // screen's startup work and its own events finish before the baseline is counted.
            runUntil(() -> false);
            int from = FirebaseAnalytics.loggedEvents().size();
            // The view is found by a raw numeric id. The wait below expects exactly one new event
            // from this click, which the final assertion names go_to_purchase.
            main.findViewById(2131231147).performClick();
            runUntil(() -> since(from).size() == 1);
            NewsListFragment news = (NewsListFragment) ((TabFragment) main.pagerAdapter.fragments[0]).pagerAdapter.items.get(0);
            RecyclerView list = news.getView().findViewById(R.id.topics);
            // Clicks the card of the first row in the first news list, which must log the second
            // event, clicked_news_item.
            list.getChildAt(0).findViewById(R.id.card_container).performClick();
            runUntil(() -> since(from).size() == 2);
            assertEquals(List.of("go_to_purchase", "clicked_news_item"), since(from));
        }
    }
}
