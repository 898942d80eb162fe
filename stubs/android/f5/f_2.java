// Stand-in for a kotlinx coroutines continuation (copied library code only).
package f5;

public class f_2 {
    public Object f(Object a0) {
        return null;
    }

    public Object i(Object a0) {
        return null;
    }
}
