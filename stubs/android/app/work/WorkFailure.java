// Stand-in for WorkManager's Result.Failure as the copied worker code uses it.
package app.work;

public class WorkFailure extends WorkResult {
}
