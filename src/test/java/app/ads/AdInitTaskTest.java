/*
 * Checks whether StartActivity begins ad setup by reading the adRequested and adLoading flags on
 * GlobalApplication.instance. With no stored purchase, both flags must become true. A purchase
 * handed to TaskQueue, together with the same token stored in store_data_manager, must keep both
 * flags false. Before each test StandInServer is pointed at a local address, and AppState.reset
 * runs after each test, so no test inherits state from another.
 */
package app.ads;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.android.billingclient.api.Purchase;
import com.galsalix.newsfollower.AppState;
import com.galsalix.newsfollower.UiLoop;
import com.galsalix.newsfollower.GlobalApplication;
import com.galsalix.newsfollower.StandInServer;
import com.galsalix.newsfollower.activity.StartActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import billingapi.TaskQueue;

@RunWith(RobolectricTestRunner.class)
public class AdInitTaskTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void noRemoteServer() {
        // Runs before every test. Neither test in this class starts a server at this address.
        StandInServer.pointAt(app, "http://127.0.0.1:9");
    }

    @After
    public void reset() {
        AppState.reset();
    }

    @Test
    public void theStartScreenInitialisesAdsForAnUnpaidUser() throws Exception {
        Robolectric.buildActivity(StartActivity.class).setup();
        assertTrue(GlobalApplication.instance.adRequested);
        // adRequested is asserted straight after setup, but adLoading only after UiLoop.runUntil
        // has waited on it with a limit of 5000, because loading is expected to follow the request
        // later.
        UiLoop.runUntil(5000, () -> GlobalApplication.instance.adLoading);
        assertTrue(GlobalApplication.instance.adLoading);
    }

    @Test
    public void aPurchaserStartsWithoutAds() throws Exception {
        TaskQueue.putPurchase(new Purchase("{\"productId\":\"nf_subscribe_1_month\",\"purchaseToken\":\"month-token-123\"}"));
        // The token stored under nf_s_va_1 matches the purchaseToken of the purchase above, so
        // both the billing result and the stored flag agree on a purchase.
        app.getSharedPreferences("store_data_manager", 0).edit().putString("nf_s_va_1", "month-token-123").commit();
        Robolectric.buildActivity(StartActivity.class).setup();
        // The sleep and the looper idle give queued work time to post back before the flags are
        // read. Without them, the false assertions could pass before ad setup had any chance to
        // start.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(GlobalApplication.instance.adRequested);
        assertFalse(GlobalApplication.instance.adLoading);
    }
}
