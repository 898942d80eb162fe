// Stand-in for a kotlinx coroutines internal (copied library code only).
package util;

public class AbstractCollection {
    public static void handleUncaught(Object a0, Throwable a1) {
    }
}
