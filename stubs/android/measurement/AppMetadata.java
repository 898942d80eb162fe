// Stand-in for a Firebase Analytics internal (copied library code only).
package measurement;

public class AppMetadata {
    public java.lang.String admobAppId;
    public java.lang.Object creationTime;
    public boolean initialized;
    public java.lang.Object instanceCounter;
    public java.lang.String instanceName;
    public java.lang.Object owner;

    public AppMetadata(measurement.AppMeasurementContext a0) {
    }

    public java.lang.String A() {
        return null;
    }

    public java.lang.String appPackage() {
        return null;
    }

    public void checkInitialized() {
    }

    public java.lang.String gmpAppId() {
        return null;
    }

    public void onInitialize() {
    }

    public void reset() {
    }

    public void start() {
    }
}
