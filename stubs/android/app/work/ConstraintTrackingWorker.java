// Stand-in for WorkManager's ConstraintTrackingWorker as the copied delegation code uses it.
package app.work;

import android.content.Context;

import java.util.UUID;
import java.util.concurrent.Executor;

public class ConstraintTrackingWorker {
    public static String H;
    public Worker G;
    public Object C;
    public Worker.SettableResult F;
    public final Object D = new Object();
    public boolean E;

    public InputData getInputData() {
        return new InputData();
    }

    public WorkerFactory getWorkerFactory() {
        return new WorkerFactory();
    }

    /**
     * Gives null, where WorkManager's worker gives the application context.
     */
    public Context getApplicationContext() {
        return null;
    }

    /**
     * Gives null, where WorkManager gives the id of the work request.
     */
    public UUID getId() {
        return null;
    }

    public Object getTaskExecutor() {
        return null;
    }

    public Executor getBackgroundExecutor() {
        return null;
    }

    /** WorkManager's Data. */
    public static class InputData {
        public String b(String key) {
            return null;
        }
    }

    /** WorkManager's WorkerFactory. */
    public static class WorkerFactory {
        public Worker a(Context context, String className, Object parameters) {
            return null;
        }
    }
}
