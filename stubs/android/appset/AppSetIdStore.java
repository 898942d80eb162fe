// Stand-in for Play services app-set-id (copied library code only).
package appset;

public class AppSetIdStore {
    public android.content.Context context;

    public static android.content.SharedPreferences prefs(android.content.Context a0) {
        return null;
    }

    public static void touchLastUsed(android.content.Context a0) {
    }
}
