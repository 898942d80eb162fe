// Stand-in for a kotlinx coroutines continuation (copied library code only).
package f5;

public class f_2 {
    public java.lang.Object f(java.lang.Object a0) {
        return null;
    }

    public java.lang.Object i(java.lang.Object a0) {
        return null;
    }
}
