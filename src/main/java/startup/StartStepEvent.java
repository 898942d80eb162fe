package startup;

import androidx.core.splashscreen.SplashScreen;

/**
 * The splash screen's keep-on-screen condition at each start-up step: 10 (StartActivity loading)
 * and 9 (AdLoaderActivity waiting) keep it up; 8, 11 and 12 let it go.
 */
public class StartStepEvent implements SplashScreen.KeepOnScreenCondition {
    public final int kind;

    public StartStepEvent(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean shouldKeepOnScreen() {
        return kind == 9 || kind == 10;
    }
}
