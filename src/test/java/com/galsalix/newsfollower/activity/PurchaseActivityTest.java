/*
 * Drives PurchaseActivity under Robolectric, with subscription products queued in TaskQueue before
 * the activity is built. The first test queues two products and waits for the adapter to hold
 * them. It then selects the second row, taps subscribe and expects the subscribe_error toast. The
 * second test launches with nothing queued and expects no rows and no toast. AppState.reset runs
 * after each test so one test's app state does not reach the next.
 */
package com.galsalix.newsfollower.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galsalix.newsfollower.AppState;
import com.galsalix.newsfollower.UiLoop;
import com.galsalix.newsfollower.R;

import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import billingapi.ProductDetails;
import billingapi.TaskQueue;

@RunWith(RobolectricTestRunner.class)
public class PurchaseActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void reset() {
        AppState.reset();
    }

    /**
     * Hands done to UiLoop.runUntil with a 3000 ms limit; the second test passes a supplier that
     * is never true and relies on the wait ending at that limit.
     */
    static void runUntil(BooleanSupplier done) throws InterruptedException {
        UiLoop.runUntil(3000, done);
    }

    /**
     * Builds a subscription with one offer and one pricing phase: for id nf_subscribe_1_year the
     * offer token becomes token-nf_subscribe_1_year and formattedPrice is the price given. Values
     * are spliced into the JSON unescaped, so they must not contain quotes.
     */
    private static ProductDetails product(String id, String title, String price) throws Exception {
        return new ProductDetails("{\"productId\":\"" + id + "\",\"type\":\"subs\",\"title\":\"" + title
                + "\",\"subscriptionOfferDetails\":[{\"offerIdToken\":\"token-" + id
                + "\",\"pricingPhases\":[{\"formattedPrice\":\"" + price + "\"}]}]}");
    }

    @Test
    public void listsTheSubscriptionsAndTheStandInRefusesThePurchase() throws Exception {
        TaskQueue.putProducts(Arrays.asList(product("nf_subscribe_1_month", "Monthly", "$1.99"),
                product("nf_subscribe_1_year", "Yearly", "$19.99")));
        PurchaseActivity activity = Robolectric.buildActivity(PurchaseActivity.class).setup().get();
        // The list fills asynchronously, so wait until both products have reached the adapter
        // before counting rows.
        runUntil(() -> activity.adapter.items.size() == 2);
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        assertEquals(2, list.getChildCount());
        TextView price = list.getChildAt(1).findViewById(R.id.text);
        assertEquals("$19.99", price.getText().toString());
        list.getChildAt(1).performClick();
        // Runs the work the click posted so the selection is applied before selectedIndex and the
        // rows' selected states are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, activity.adapter.selectedIndex);
        assertTrue(list.getChildAt(1).isSelected());
        assertFalse(list.getChildAt(0).isSelected());
        activity.findViewById(R.id.subscribe).performClick();
        assertEquals(app.getString(R.string.subscribe_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutProductsTheListIsEmptyAndSubscribeDoesNothing() throws Exception {
        PurchaseActivity activity = Robolectric.buildActivity(PurchaseActivity.class).setup().get();
        // With nothing queued no condition can end the wait early; the loop runs the full 3000 ms
        // so a late result would still show up before the list is checked.
        runUntil(() -> false);
        assertEquals(0, activity.adapter.items.size());
        activity.findViewById(R.id.subscribe).performClick();
        assertNull(ShadowToast.getLatestToast());
    }
}
