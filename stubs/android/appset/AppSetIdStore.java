// Stand-in for Play services app-set-id (copied library code only).
package appset;

import android.content.Context;
import android.content.SharedPreferences;

public class AppSetIdStore {
    public Context context;

    public static SharedPreferences prefs(Context a0) {
        return null;
    }

    public static void touchLastUsed(Context a0) throws AppSetIdException {
    }
}
