// Stand-in for WorkManager's SerialExecutor as the copied runnable uses it.
package executors;

public class SerialRunner {
    public void runNext() {
    }
}
