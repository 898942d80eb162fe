// Stand-in for Firebase data transport's TransportBackend (copied library code only).
package transport;

public interface Backend {
}
