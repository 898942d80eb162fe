// Stand-in for a Firebase Analytics preference (copied library code only).
package app.billing;

public class CacheEditor {
    public java.lang.CharSequence get() {
        return null;
    }

    public android.os.Bundle getBundle() {
        return null;
    }

    public void set(java.lang.Object a0) {
    }
}
