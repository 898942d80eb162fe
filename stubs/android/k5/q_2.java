// Stand-in for a kotlinx coroutine context holder (copied library code only).
package k5;

public class q_2 {
    public static Object a;
}
