/*
 * Checks the prompts MainActivity can raise at start: the notification permission request, the
 * battery-optimisation and exact-alarm prompts, the Korean event dialog, the update dialog and the
 * purchase alert. Each test first sets the state that should bring a prompt up or keep it away.
 * That state is the activate flag, the PowerManager and AlarmManager shadows, a preference or a
 * queued purchase. The test then opens the screen, waits for the dialog fragment to be added and
 * clicks its buttons. In these prompts the secondary button accepts and starts a settings or store
 * screen, while the primary button refuses. A second screen opened afterwards shows what the
 * choice stored.
 */
package com.galsalix.newsfollower.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.PowerManager;

import androidx.fragment.app.Fragment;

import com.android.billingclient.api.Purchase;
import com.galsalix.newsfollower.AppState;
import com.galsalix.newsfollower.UiLoop;
import com.galsalix.newsfollower.R;
import com.galsalix.newsfollower.StandInServer;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

import app.db.SettingTable;
import app.dialog.EventDialog;
import app.dialog.PurchaseAlertDialog;
import app.prefs.PrefsHelper;
import billingapi.TaskQueue;
import newsdb.NewsDatabase;

@RunWith(RobolectricTestRunner.class)
public class MainActivityPromptsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void noRemoteServer() {
        // Points requests at a loopback address so these tests do not reach a remote server. The
        // update test starts StandInServer itself.
        StandInServer.pointAt(app, "http://127.0.0.1:9");
    }

    @After
    public void reset() {
        AppState.reset();
    }

    /**
     * One 8000 ms cap shared by every wait in this class.
     */
    static void runUntil(BooleanSupplier done) throws InterruptedException {
        UiLoop.runUntil(8000, done);
    }

    /** Lets the main looper run what the screen posted (the billing answers come that way). */
    static void settle() throws InterruptedException {
        // Sleeping between idles lets work posted from other threads arrive, since one idle runs
        // only what is already queued. The loop gives about half a second in all.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    /**
     * Prompts about battery and exact alarms appear only with this stored flag on, as the two
     * tests that call this show.
     */
    private void activateNotifications() {
        SettingTable settings = NewsDatabase.getInstance(app).settingTable;
        settings.readFlag("activate");
        settings.updateFlag("activate", true);
    }

    private boolean activated() {
        return NewsDatabase.getInstance(app).settingTable.readFlag("activate");
    }

    /** The main screen, with the notification permission already granted. */
    private MainActivity open() {
        // Granting first keeps startup from raising the permission request, which only the first
        // test checks.
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS");
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void notificationPermissionIsAskedAgainAfterARefusalWithAHint() throws Exception {
        // No grant here, so startup asks for POST_NOTIFICATIONS under request code 107.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertEquals(107, asked.requestCode);
        assertEquals("android.permission.POST_NOTIFICATIONS", asked.requestedPermissions[0]);
        // After a refusal the screen asks again under request code 4546. Once 800 ms of
        // main-looper time pass, it shows the hint toast.
        main.onRequestPermissionsResult(107, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(4546, shadowOf(main).getLastRequestedPermission().requestCode);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        assertEquals(app.getString(R.string.msg_notification_permission), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void batteryPromptYesOpensTheExemptionRequestNoTurnsNotificationsOff() throws Exception {
        // With notifications active and no battery exemption set, the battery prompt is the one
        // shown.
        activateNotifications();
        MainActivity main = open();
        runUntil(() -> main.batteryNotifier.isAdded());
        assertTrue(main.batteryNotifier.isAdded());
        // Accepting starts the exemption request for this package and leaves the activate flag on.
        main.batteryNotifier.secondaryButton.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals("android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS", next.getAction());
        assertEquals("package:" + app.getPackageName(), next.getDataString());
        assertTrue(activated());

        // A second screen shows the prompt again, and its primary button clears the activate flag.
        MainActivity again = open();
        runUntil(() -> again.batteryNotifier.isAdded());
        again.batteryNotifier.primaryButton.performClick();
        assertFalse(activated());
    }

    @Test
    public void exactAlarmPromptYesOpensTheAlarmSettingNoTurnsNotificationsOff() throws Exception {
        activateNotifications();
        // Exempting the app skips the battery prompt, and denying exact alarms brings the alarm
        // prompt in its place, as the assertion on batteryNotifier confirms.
        shadowOf((PowerManager) app.getSystemService("power")).setIgnoringBatteryOptimizations(app.getPackageName(), true);
        ShadowAlarmManager.setCanScheduleExactAlarms(false);
        MainActivity main = open();
        runUntil(() -> main.alarmNotifier.isAdded());
        assertFalse(main.batteryNotifier.isAdded());
        main.alarmNotifier.secondaryButton.performClick();
        // Accepting shows the no_alarm_permission toast and starts the exact-alarm setting.
        assertEquals(app.getString(R.string.no_alarm_permission), ShadowToast.getTextOfLatestToast());
        assertEquals("android.settings.REQUEST_SCHEDULE_EXACT_ALARM", shadowOf(main).getNextStartedActivity().getAction());

        MainActivity again = open();
        runUntil(() -> again.alarmNotifier.isAdded());
        again.alarmNotifier.primaryButton.performClick();
        assertFalse(activated());
    }

    @Test
    @Config(qualifiers = "ko-rKR")
    public void koreanEventDialogShowsUntilDontShowAgainIsTicked() throws Exception {
        // The event dialog appears only under ko-rKR.
        MainActivity main = open();
        runUntil(() -> main.eventDialog.isAdded());
        assertTrue(main.eventDialog.isAdded());
        // Ticking check_layout before closing stores "don't show again". The second screen, given
        // time by settle, then adds no event dialog.
        main.eventDialog.getView().findViewById(R.id.check_layout).performClick();
        main.eventDialog.getView().findViewById(R.id.close_button).performClick();
        runUntil(() -> !main.eventDialog.isAdded());
        MainActivity again = open();
        settle();
        assertFalse(again.eventDialog.isAdded());
    }

    /**
     * The screen made anew (e.g. turned) brings the event dialog back beside its own one. Once the
     * event is ticked off on one, the other, brought back again, has no event: ticked and closed,
     * it closes.
     */
    @Test
    @Config(qualifiers = "ko-rKR")
    public void eventDialogBroughtBackWithoutItsEventCloses() throws Exception {
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS");
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        runUntil(() -> screen.get().eventDialog.isAdded());
        // Recreating while the dialog is up restores the dialog fragment alongside the one the new
        // screen makes.
        screen.recreate();
        settle();
        screen.get().eventDialog.getView().findViewById(R.id.check_layout).performClick();
        screen.get().eventDialog.getView().findViewById(R.id.close_button).performClick();
        settle();
        screen.recreate();
        settle();
        // The search goes through the fragment manager, not eventDialog, to reach the restored
        // fragment as well as the field's one.
        for (Fragment shown : screen.get().getSupportFragmentManager().getFragments()) {
            if (shown instanceof EventDialog) {
                assertNull(((EventDialog) shown).event);
                shown.getView().findViewById(R.id.check_layout).performClick();
                shown.getView().findViewById(R.id.close_button).performClick();
                runUntil(() -> !shown.isAdded());
                assertFalse(shown.isAdded());
                return;
            }
        }
        // Reached only if no EventDialog is among the fragments.
        throw new AssertionError("the event dialog did not come back");
    }

    @Test
    public void updateDialogOpensTheStorePage() throws Exception {
        try (StandInServer server = StandInServer.start(app)) {
            // Installed 2, while the server lists 3.
            shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 2;
            MainActivity main = open();
            runUntil(() -> main.updateDialog.isAdded());
            // Accepting the update opens the store page for this package with ACTION_VIEW.
            main.updateDialog.secondaryButton.performClick();
            Intent store = shadowOf(main).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, store.getAction());
            assertEquals("https://play.google.com/store/apps/details?id=" + app.getPackageName(), store.getDataString());
        }
    }

    @Test
    public void purchaseAlertAfterTenDaysShowsOnceAndOpensThePurchaseScreen() throws Exception {
        // The trigger time is set 11 days back, 11 × 86400000 = 950400000 ms, which is past the
        // ten days named in the test.
        PrefsHelper.getInstance().putLong(System.currentTimeMillis() - 11 * 86400000L, app, "purchase_trigger_time");
        MainActivity main = open();
        // No field holds this alert, so it is found by type among the screen's fragments.
        runUntil(() -> main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof PurchaseAlertDialog));
        PurchaseAlertDialog alert = (PurchaseAlertDialog) main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof PurchaseAlertDialog).findFirst().get();
        alert.secondaryButton.performClick();
        assertEquals(PurchaseActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The alert shows once: a second screen, given time to settle, adds none.
        MainActivity again = open();
        settle();
        assertFalse(again.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof PurchaseAlertDialog));
    }

    @Test
    public void aPurchaserGetsNoPurchaseAlert() throws Exception {
        // A purchase is queued before the screen opens. With the trigger time also 11 days back,
        // only the purchase can keep the alert away.
        TaskQueue.putPurchase(new Purchase("{\"productId\":\"nf_subscribe_1_month\",\"purchaseToken\":\"month-token-123\"}"));
        PrefsHelper.getInstance().putLong(System.currentTimeMillis() - 11 * 86400000L, app, "purchase_trigger_time");
        MainActivity main = open();
        settle();
        assertFalse(main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof PurchaseAlertDialog));
        // The alert is never recorded as shown, not merely hidden.
        assertFalse((Boolean) PrefsHelper.getInstance().getValue(app, "showed_purchase_alert", false));
    }
}
