// Stand-in for androidx.lifecycle's LiveData as the copied post-value runnable uses it.
package androidx.lifecycle;

public class y_2 {
    public static final Object k = new Object();
    public final Object a = new Object();
    public volatile Object f = k;

    public void d(Object value) {
    }
}
