// Stand-in for a Firebase Analytics internal (copied library code only).
package measurement;

/**
 * The constructor ignores its context, and every ID getter returns null.
 */
public class AppMetadata {
    public String admobAppId;
    public Object creationTime;
    public boolean initialized;
    public Object instanceCounter;
    public String instanceName;
    public Object owner;

    public AppMetadata(AppMeasurementContext a0) {
    }

    public String A() {
        return null;
    }

    public String appPackage() {
        return null;
    }

    public void checkInitialized() {
    }

    public String gmpAppId() {
        return null;
    }

    public void onInitialize() {
    }

    public void reset() {
    }

    public void start() {
    }
}
