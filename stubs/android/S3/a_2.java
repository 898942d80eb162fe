// Stand-in for Guava's ListenableFuture (copied library code only).
package S3;

public interface a_2 {
}
