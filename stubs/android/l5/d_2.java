// Stand-in for a kotlinx coroutine dispatcher (copied library code only).
package l5;

public class d_2 {
    public boolean isDispatchNeeded() {
        return false;
    }

    public void dispatch(Object context, Runnable block) {
    }
}
