// Stand-in for a kotlinx coroutine dispatcher (copied library code only).
package l5;

public class d_2 {
}
