/*
 * Checks how PurchaseActivity responds when the system changes its ui mode. change copies the
 * current configuration, alters only uiMode, delivers it through the controller and idles the main
 * looper, then returns whatever activity the controller holds. Comparing that instance with the
 * one before shows whether the screen was recreated, and storedDark reads the "dark_mode"
 * preference the screen keeps. open and reset build and tear down the screen around each test.
 */
package app.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.res.Configuration;
import android.os.Looper;

import androidx.appcompat.app.AppCompatDelegate;

import com.galsalix.newsfollower.AppState;
import com.galsalix.newsfollower.StandInServer;
import com.galsalix.newsfollower.activity.PurchaseActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.prefs.PrefsHelper;

@RunWith(RobolectricTestRunner.class)
public class ThemedActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Built fresh in open and destroyed in reset, so each test has its own screen instance.
     */
    private ActivityController<PurchaseActivity> screen;

    @Before
    public void open() {
        // The screen is pointed at an unreachable server before it is created, so no fetch from it
        // can reach a running server.
        StandInServer.pointAt(app, "http://127.0.0.1:9");
        screen = Robolectric.buildActivity(PurchaseActivity.class).setup();
    }

    /** Destroys the screen, so AppCompat lets go of it, and its night mode returns to the default. */
    @After
    public void reset() {
        screen.pause().stop().destroy();
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        AppState.reset();
    }

    /** The system tells the screen that its ui mode changed; returns the screen shown after. */
    private Activity change(int uiMode) {
        // Starting from a copy of the current configuration means only the ui mode differs from
        // it.
        Configuration config = new Configuration(screen.get().getResources().getConfiguration());
        config.uiMode = uiMode;
        screen.configurationChange(config);
        // Runs anything the change posted to the main looper, such as a recreation, before the
        // controller's activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        return screen.get();
    }

    private boolean storedDark() {
        // A missing preference counts as false, so a fresh install reads as day mode.
        return (Boolean) PrefsHelper.getInstance().getValue(app, "dark_mode", Boolean.FALSE);
    }

    @Test
    public void switchingToNightAndBackStoresTheModeAndRecreatesTheScreen() {
        Activity day = screen.get();
        assertFalse(storedDark());
        // Only the night bits change while the type stays normal; a new instance shows the screen
        // was recreated.
        Activity night = change(Configuration.UI_MODE_TYPE_NORMAL | Configuration.UI_MODE_NIGHT_YES);
        assertNotSame(day, night);
        assertTrue(storedDark());
        // Besides the stored preference, the switch also sets AppCompat's process-wide default
        // night mode, which reset restores afterwards.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertNotSame(night, change(Configuration.UI_MODE_TYPE_NORMAL | Configuration.UI_MODE_NIGHT_NO));
        assertFalse(storedDark());
    }

    @Test
    public void anotherUiModeChangeLeavesTheScreen() {
        Activity before = screen.get();
        // Changing only the mode type to desk, with night still off, must keep the same instance
        // and leave the stored preference false.
        assertSame(before, change(Configuration.UI_MODE_TYPE_DESK | Configuration.UI_MODE_NIGHT_NO));
        assertFalse(storedDark());
    }
}
