// Stand-in for Firebase Messaging's auto-init listener (copied library code only).
package support;

public class AutoInitListener {
    public AutoInitListener(Object a0) {
    }
}
