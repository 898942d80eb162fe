// Stand-in for AdMob's crash reporter: nothing is reported.
package crash;

import android.content.Context;

public final class CrashLogger {
    public Context context;

    public static void report(Context context, Throwable throwable) {
    }

    public void logError(String where, Throwable throwable) {
    }

    public void report(String where, Throwable throwable) {
    }
}
