package app.splash;

import android.app.Activity;

import androidx.core.splashscreen.SplashScreen;

/**
 * androidx SplashScreen as the launch screens drive it: install() before the activity's
 * super.onCreate, then setCondition() with what keeps the splash up.
 */
public final class SplashHelper {
    public final Activity activity;
    public SplashScreen screen;

    public SplashHelper(Activity activity) {
        this.activity = activity;
    }

    public void install() {
        screen = SplashScreen.installSplashScreen(activity);
    }

    public void setCondition(SplashScreen.KeepOnScreenCondition condition) {
        screen.setKeepOnScreenCondition(condition);
    }
}
