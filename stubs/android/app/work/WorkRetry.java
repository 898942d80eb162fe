// Stand-in for WorkManager's Result.Retry as the copied worker code uses it.
package app.work;

public class WorkRetry extends WorkResult {
}
