// Stand-in for a kotlinx coroutines internal (copied library code only).
package util;

public class AbstractCollection {
    public static void handleUncaught(java.lang.Object a0, java.lang.Throwable a1) {
    }
}
