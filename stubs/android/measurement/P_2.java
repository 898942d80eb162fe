// Stand-in for Firebase Analytics' preference store: z = its SharedPreferences (copied library code only).
package measurement;

import android.content.SharedPreferences;

public class P_2 {
    public SharedPreferences z() {
        return null;
    }
}
