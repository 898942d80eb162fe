// Stand-in for Firebase data transport's Clock (copied library code only).
package timing;

public interface TimeSource {
}
