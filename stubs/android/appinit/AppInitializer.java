// Stand-in for a library start-up call made in Application.onCreate; nothing here needs it.
package appinit;

import android.content.Context;

public final class AppInitializer {
    public static void initialize(Context context) {
    }
}
