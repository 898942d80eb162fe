// Stand-in for a Firebase Analytics internal (copied library code only).
package measurement;

import android.content.Context;
import java.util.concurrent.atomic.AtomicReference;
import jobs.ServiceJob;

/**
 * The constructor ignores its context, connect, runOnService and the other actions do nothing, and
 * isServiceAvailable always returns false.
 */
public class ScreenService {
    public MeasurementService service;

    public ScreenService(AppMeasurementContext a0) {
    }

    public SessionInfo buildSessionInfo(boolean a0) {
        return null;
    }

    public void checkInitialized() {
    }

    public void checkOnWorkerThread() {
    }

    public ComponentHelper componentHelper() {
        return null;
    }

    public void connect() {
    }

    public void disconnect() {
    }

    public Context getContext() {
        return null;
    }

    public boolean isServiceAvailable() {
        return false;
    }

    public Logger logger() {
        return null;
    }

    public Object recordActivity() {
        return null;
    }

    public void requestAppInstanceId(AtomicReference a0) {
    }

    public Object restart(boolean a0) {
        return null;
    }

    public void runOnService(ServiceJob a0) {
    }

    public void runOnService(ConsentUpdateTask a0) {
    }

    public void start() {
    }
}
