// Stand-in for AdMob's client log utility ("Ads" tag).
package adslogging;

import android.util.Log;

import java.util.Iterator;

public class Log2 {
    /** Message splitter of the verbose log; only reached with verbose ad logging on. */
    public static final Log2 splitter = new Log2();

    public static boolean isLevelEnabled(int level) {
        return Log.isLoggable("Ads", level);
    }

    public static void error(String message, Throwable throwable) {
        Log.e("Ads", message, throwable);
    }

    public static void warn(String message, Throwable throwable) {
        Log.w("Ads", message, throwable);
    }

    public Iterator split(String message) {
        return null;
    }
}
