// Stand-in for a Play services utility (copied library code only).
package platform;

public class ThreadCheck {
    public static boolean isMainThread() {
        return false;
    }
}
