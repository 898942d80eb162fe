// Stand-in for a Firebase Analytics internal (copied library code only).
package measurement;

public class AppMeasurementImpl {
    public java.lang.Object backgroundService;
    public measurement.ClientProvider clientProvider;
    public measurement.MeasurementDatabase database;
    public int expectedComponents;
    public int initializedComponents;
    public java.util.List pendingTasks;
    public java.lang.Object receiverService;
    public java.lang.Object registry;
    public measurement.RetryMonitor retryMonitor;
    public java.lang.Object started;
    public java.lang.Object triggerReceiver;
    public java.lang.Object uploadScheduler;

    public java.lang.Object checkStarted() {
        return null;
    }

    public java.lang.Object clock() {
        return null;
    }

    public static void ensureInitialized(measurement.MeasurementDatabase a0) {
    }

    public measurement.Configuration2 getConfig() {
        return null;
    }

    public void handleSet(measurement.ConfigEvent a0, measurement.SessionInfo a1) {
    }

    public void handleUnset(measurement.ConfigEvent a0, measurement.SessionInfo a1) {
    }

    public measurement.SessionInfo loadSessionInfo(java.lang.String a0) {
        return null;
    }

    public measurement.Logger logger() {
        return null;
    }

    public java.lang.Object runPendingTasks() {
        return null;
    }

    public measurement.UploadScheduler scheduler() {
        return null;
    }

    public void startProcessing() {
    }
}
