// Stand-in for a Firebase Analytics internal (copied library code only).
package measurement;

import java.util.List;

/**
 * Each method is empty or returns null, so no pending tasks run and no config, logger or scheduler
 * is returned.
 */
public class AppMeasurementImpl {
    public Object backgroundService;
    public ClientProvider clientProvider;
    public MeasurementDatabase database;
    public int expectedComponents;
    public int initializedComponents;
    public List pendingTasks;
    public Object receiverService;
    public Object registry;
    public RetryMonitor retryMonitor;
    public Object started;
    public Object triggerReceiver;
    public Object uploadScheduler;

    public Object checkStarted() {
        return null;
    }

    public Object clock() {
        return null;
    }

    public static void ensureInitialized(MeasurementDatabase a0) {
    }

    public Configuration2 getConfig() {
        return null;
    }

    public void handleSet(ConfigEvent a0, SessionInfo a1) {
    }

    public void handleUnset(ConfigEvent a0, SessionInfo a1) {
    }

    public SessionInfo loadSessionInfo(String a0) {
        return null;
    }

    public Logger logger() {
        return null;
    }

    public Object runPendingTasks() {
        return null;
    }

    public UploadScheduler scheduler() {
        return null;
    }

    public void startProcessing() {
    }
}
