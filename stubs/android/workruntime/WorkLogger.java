// Stand-in for WorkManager's Logger as the copied delayed-work runnable uses it.
package workruntime;

public class WorkLogger {
    public static WorkLogger get() {
        return new WorkLogger();
    }

    public void debug(String tag, String message) {
    }
}
