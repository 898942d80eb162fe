// Stand-in for WorkManager's Logger as the copied worker code uses it.
package app.work;

public class WorkLogger {
    public static WorkLogger get() {
        return new WorkLogger();
    }

    public void debug(String tag, String message) {
    }

    public void debug(String tag, String message, Throwable[] throwables) {
    }

    public void error(String tag, String message) {
    }
}
