package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Typed access to the app's preference file "store_data_manager". A value is read with the
 * getter that matches the class of the default it is asked with.
 */
public final class PrefsHelper {
    private static final String FILE = "store_data_manager";
    private static PrefsHelper instance;

    public static PrefsHelper getInstance() {
        if (instance == null) {
            instance = new PrefsHelper();
        }
        return instance;
    }

    /**
     * Returns the stored value for key, typed like def (Boolean, Integer, Long, Float or String),
     * or def when the key is unset.
     */
    public final Object getValue(Context context, String key, Object def) {
        SharedPreferences prefs = context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
        if (def instanceof Boolean) {
            return prefs.getBoolean(key, (Boolean) def);
        } else if (def instanceof Integer) {
            return prefs.getInt(key, (Integer) def);
        } else if (def instanceof Long) {
            return prefs.getLong(key, (Long) def);
        } else if (def instanceof Float) {
            return prefs.getFloat(key, (Float) def);
        }
        return prefs.getString(key, (String) def);
    }

    public final void putBoolean(Context context, String key, boolean value) {
        context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit().putBoolean(key, value).commit();
    }

    public final void putInt(int value, Context context, String key) {
        context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit().putInt(key, value).commit();
    }

    public final void putLong(long value, Context context, String key) {
        context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit().putLong(key, value).commit();
    }
}
