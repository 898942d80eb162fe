// Stand-in for a Firebase Analytics internal (copied library code only).
package measurement;

public class ScreenService {
    public measurement.MeasurementService service;

    public ScreenService(measurement.AppMeasurementContext a0) {
    }

    public measurement.SessionInfo buildSessionInfo(boolean a0) {
        return null;
    }

    public void checkInitialized() {
    }

    public void checkOnWorkerThread() {
    }

    public measurement.ComponentHelper componentHelper() {
        return null;
    }

    public void connect() {
    }

    public void disconnect() {
    }

    public android.content.Context getContext() {
        return null;
    }

    public boolean isServiceAvailable() {
        return false;
    }

    public measurement.Logger logger() {
        return null;
    }

    public java.lang.Object recordActivity() {
        return null;
    }

    public void requestAppInstanceId(java.util.concurrent.atomic.AtomicReference a0) {
    }

    public java.lang.Object restart(boolean a0) {
        return null;
    }

    public void runOnService(jobs.ServiceJob a0) {
    }

    public void runOnService(measurement.ConsentUpdateTask a0) {
    }

    public void start() {
    }
}
