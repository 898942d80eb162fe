/*
 * Checks BillingManager against purchases handed to TaskQueue and tokens kept in
 * store_data_manager under nf_s_va_1 and nf_s_va_2. With no purchase, every added listener hears
 * false, both stored tokens are removed, and isPurchased turns from true to false. A monthly and a
 * yearly purchase must store both tokens, acknowledge only the unacknowledged one, and remove the
 * type-11 rows from the news list that is already showing. A purchase with purchaseState 4 must
 * not count.
 */
package app.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.SharedPreferences;

import com.android.billingclient.api.Purchase;
import com.galsalix.newsfollower.AppState;
import com.galsalix.newsfollower.UiLoop;
import com.galsalix.newsfollower.StandInServer;
import com.galsalix.newsfollower.activity.MainActivity;
import com.galsalix.newsfollower.activity.PurchaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.feed.ui.ArticleAdapter;
import app.news.NewsRepository;
import app.news.ui.NewsListFragment;
import app.news.ui.TabFragment;
import billingapi.TaskQueue;
import data.feed.FeedItem;

@RunWith(RobolectricTestRunner.class)
public class BillingManagerTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void reset() {
        AppState.reset();
    }

    static void runUntil(BooleanSupplier done) throws InterruptedException {
        UiLoop.runUntil(5000, done);
    }

    /**
     * Opens the same preferences file the billing tokens are kept in.
     */
    private SharedPreferences store() {
        return app.getSharedPreferences("store_data_manager", 0);
    }

    @Test
    public void theStartFindsNoPurchaseClearsTheStoredFlagsAndTellsEveryListener() throws Exception {
        store().edit().putString("nf_s_va_1", "stored-month-token").putString("nf_s_va_2", "stored-year-token").commit();
        BillingManager manager = BillingManager.getInstance(app);
        // Straight after getInstance, isPurchased is true only because of the two tokens stored
        // above, before any billing result has arrived.
        assertTrue(manager.isPurchased(app));
        List<Boolean> heard = new ArrayList<>();
        // The same method reference is added twice and must be heard twice, so adding a listener
        // does not drop a duplicate.
        manager.addListener(heard::add);
        manager.addListener(heard::add);
        runUntil(() -> heard.size() == 2);
        assertEquals(List.of(false, false), heard);
        assertFalse(store().contains("nf_s_va_1"));
        assertFalse(store().contains("nf_s_va_2"));
        assertFalse(manager.isPurchased(app));
    }

    /**
     * Counts the items whose type is 11. The purchase test expects this count to drop from above
     * zero to zero.
     */
    private static int adRows(List<FeedItem> items) {
        int n = 0;
        for (FeedItem item : items) {
            if (item.type == 11) {
                n++;
            }
        }
        return n;
    }

    @Test
    public void aPurchaseIsCountedStoredAndBroadcastAndTheAdRowsLeaveTheLists() throws Exception {
        try (StandInServer server = StandInServer.start(app)) {
            // US news is loaded while the server is open. The server is closed again before
            // MainActivity is built.
            NewsRepository.getInstance(app).updateCountryNews(app, "US", "en", ok -> { });
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The condition is never true, so this runs the whole 5000 limit and lets the list fill
        // before it is inspected.
        runUntil(() -> false);
        TabFragment tabs = (TabFragment) main.pagerAdapter.fragments[0];
        ArticleAdapter list = ((NewsListFragment) tabs.pagerAdapter.items.get(0)).adapter;
        assertTrue(adRows(list.items) > 0);

        // Monthly purchase with purchaseState 1 and acknowledged false. Its token is the only one
        // expected in acknowledgedTokens.
        TaskQueue.putPurchase(new Purchase("{\"productId\":\"nf_subscribe_1_month\",\"purchaseToken\":\"month-token-123\",\"purchaseState\":1,\"acknowledged\":false}"));
        // Yearly purchase, named through a productIds array and already acknowledged, so it must
        // not be acknowledged again. Its token still ends up under nf_s_va_2.
        TaskQueue.putPurchase(new Purchase("{\"productIds\":[\"nf_subscribe_1_year\"],\"purchaseToken\":\"year-token-456\",\"acknowledged\":true}"));
        // Both purchases are in TaskQueue before PurchaseActivity is set up. The list captured
        // from the still-open MainActivity is then watched for its type-11 rows to go.
        Robolectric.buildActivity(PurchaseActivity.class).setup();
        runUntil(() -> adRows(list.items) == 0 && !TaskQueue.acknowledgedTokens().isEmpty());
        assertEquals(0, adRows(list.items));
        assertEquals(List.of("month-token-123"), TaskQueue.acknowledgedTokens());
        assertEquals("month-token-123", store().getString("nf_s_va_1", ""));
        assertEquals("year-token-456", store().getString("nf_s_va_2", ""));
        assertTrue(BillingManager.getInstance(app).isPurchased(app));
    }

    @Test
    public void aPendingPurchaseDoesNotCount() throws Exception {
        // A purchase with purchaseState 4 and no acknowledged field. The listener must hear false,
        // and isPurchased must stay false.
        TaskQueue.putPurchase(new Purchase("{\"productIds\":[\"nf_subscribe_1_year\"],\"purchaseToken\":\"year-token-456\",\"purchaseState\":4}"));
        List<Boolean> heard = new ArrayList<>();
        BillingManager.getInstance(app).addListener(heard::add);
        runUntil(() -> !heard.isEmpty());
        assertEquals(List.of(false), heard);
        assertFalse(BillingManager.getInstance(app).isPurchased(app));
    }
}
