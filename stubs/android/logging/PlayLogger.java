// Stand-in for Play Core's logger ("PlayCore" tag).
package logging;

import android.util.Log;

import java.util.Locale;

/**
 * Logs INFO under PlayCore tag, formatting non-empty args in Locale.US.
 */
public final class PlayLogger {
    public final String prefix;

    public PlayLogger(String name) {
        this.prefix = "PlayCore " + name + " : ";
    }

    public static String format(String prefix, String message, Object[] args) {
        return prefix + (args.length == 0 ? message : String.format(Locale.US, message, args));
    }

    public void info(String message, Object[] args) {
        if (Log.isLoggable("PlayCore", Log.INFO)) {
            Log.i("PlayCore", format(this.prefix, message, args));
        }
    }
}
