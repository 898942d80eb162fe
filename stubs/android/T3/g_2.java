// Stand-in for FirebaseApp: f = initializeApp, c = getInstance; data collection is on, as by default.
package T3;

import android.content.Context;

public final class g_2 {
    static g_2 instance;
    public Context context;

    public static synchronized g_2 f(Context context) {
        if (instance == null) {
            instance = new g_2();
            instance.context = context;
        }
        return instance;
    }

    public static g_2 c() {
        return instance;
    }

    public boolean isCollectionEnabled() {
        return true;
    }

    public void ensureActive() {
    }
}
