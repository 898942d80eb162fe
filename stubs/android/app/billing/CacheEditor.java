// Stand-in for a Firebase Analytics preference (copied library code only).
package app.billing;

import android.os.Bundle;

public class CacheEditor {
    public CharSequence get() {
        return null;
    }

    public Bundle getBundle() {
        return null;
    }

    public void set(Object a0) {
    }
}
