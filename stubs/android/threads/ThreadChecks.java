// Stand-in for a Play services utility (copied library code only).
package threads;

public class ThreadChecks {
    public static boolean isMainThread() {
        return false;
    }
}
