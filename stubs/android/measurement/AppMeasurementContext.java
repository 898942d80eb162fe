// Stand-in for a Firebase Analytics internal (copied library code only).
package measurement;

import android.content.Context;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Each method is empty or returns a fixed null or false, so its readiness and collection checks
 * never pass or throw.
 */
public class AppMeasurementContext {
    public AppMetadata appMetadata;
    public AppStoreService appStoreService;
    public ComponentHelper componentHelper;
    public Configuration2 config;
    public ConsentHelper consentHelper;
    public Context context;
    public CharSequence customAppId;
    public DatabaseManager databaseManager;
    public EventManager eventManager;
    public int expectedComponents;
    public AtomicInteger initializedComponents;
    public Logger logger;
    public Metrics metrics;
    public PreferenceStore preferenceStore;
    public ScreenService screenService;
    public long startTime;
    public Object started;

    public static void ensureAttached(Object a0) {
    }

    public static void ensureReady(Object a0) {
    }

    public static void ensureSetUp(Object a0) {
    }

    public void ensureStarted() {
    }

    public AppMetadata getMetadata() {
        return null;
    }

    public ScreenService getScreenService() {
        return null;
    }

    public boolean isCollectionEnabled() {
        return false;
    }

    public boolean isMeasurementReady() {
        return false;
    }
}
