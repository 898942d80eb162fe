// Stand-in for FirebaseApp: f = initializeApp, c = getInstance.
package T3;

import android.content.Context;

public final class g_2 {
    static g_2 instance;

    public static synchronized g_2 f(Context context) {
        if (instance == null) {
            instance = new g_2();
        }
        return instance;
    }

    public static g_2 c() {
        return instance;
    }
}
