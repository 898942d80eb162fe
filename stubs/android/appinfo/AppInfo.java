// Stand-in for Play services' app info utility (copied library code only).
package appinfo;

import android.content.Context;

public class AppInfo {
    public boolean isExempt() {
        return false;
    }

    public static AppInfo of(Context a0) {
        return null;
    }
}
