/*
 * Writes verbose ad log lines under the "Ads" tag. Both logging methods write only when
 * isLoggingEnabled passes, which needs the inherited level check for level 2 and the Boolean from
 * m9.a.l() to be true.
 */
package app.ads3;

import android.util.Log;

import com.google.android.gms.internal.ads.m9;

import java.util.Iterator;

import adslogging.Log2;

public abstract class AdLog extends Log2 {

    public static boolean isLoggingEnabled() {
        // The level check runs first, so the flag is read only when level 2 is enabled.
        return Log2.isLevelEnabled(2) 
                && ((Boolean) m9.a.l()).booleanValue();
    }

    // Messages over 4000 characters are logged in parts; parts after the first use the "Ads-cont" tag.
    public static void logLong(String message) {
        if (isLoggingEnabled()) {
            // A null message also takes this branch, so it goes straight to Log.v without being
            // split.
            if (message == null || message.length() <= 4000) {
                Log.v("Ads", message);
            } else {
                boolean isFirst = true;
                Iterator it = Log2.splitter.split(message);
                while (it.hasNext()) {
                    String part = (String) it.next();
                    if (isFirst) {
                        Log.v("Ads", part);
                    } else {
                        Log.v("Ads-cont", part);
                    }
                    // This is cleared after the first part, so every later part goes under the
                    // continuation tag.
                    isFirst = false;
                }
            }
        }
    }

    public static void logWithThrowable(String message, Throwable throwable) {
        if (isLoggingEnabled()) {
            Log.v("Ads", message, throwable);
        }
    }
}
