// Stand-in for WorkManager's ListenableWorker.Result as the copied worker code uses it.
package app.work;

public class WorkResult {
}
