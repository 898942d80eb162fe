// Stand-in for a Firebase Analytics internal (copied library code only).
package measurement;

public class AppMeasurementContext {
    public measurement.AppMetadata appMetadata;
    public measurement.AppStoreService appStoreService;
    public measurement.ComponentHelper componentHelper;
    public measurement.Configuration2 config;
    public measurement.ConsentHelper consentHelper;
    public android.content.Context context;
    public java.lang.CharSequence customAppId;
    public measurement.DatabaseManager databaseManager;
    public measurement.EventManager eventManager;
    public int expectedComponents;
    public java.util.concurrent.atomic.AtomicInteger initializedComponents;
    public measurement.Logger logger;
    public measurement.Metrics metrics;
    public measurement.PreferenceStore preferenceStore;
    public measurement.ScreenService screenService;
    public long startTime;
    public java.lang.Object started;

    public static void ensureAttached(java.lang.Object a0) {
    }

    public static void ensureReady(java.lang.Object a0) {
    }

    public static void ensureSetUp(java.lang.Object a0) {
    }

    public void ensureStarted() {
    }

    public measurement.AppMetadata getMetadata() {
        return null;
    }

    public measurement.ScreenService getScreenService() {
        return null;
    }

    public boolean isCollectionEnabled() {
        return false;
    }

    public boolean isMeasurementReady() {
        return false;
    }
}
