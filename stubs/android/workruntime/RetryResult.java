// Stand-in for WorkManager's Result.Retry as the copied constraint runnable uses it.
package workruntime;

public class RetryResult {
}
