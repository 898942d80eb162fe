// Stand-in for Guava's ListenableFuture of a delegate's result in the copied WorkManager code.
package futures;

public class PendingResult {
}
