package vocab;

import android.content.Context;

import java.util.ArrayList;

/**
 * The process-wide list of screens that show saved words (ContentActivity registers while it is
 * open).
 */
public final class WordBook {
    public static WordBook instance;
    public final ArrayList listeners = new ArrayList();

    public static synchronized WordBook getInstance(Context context) {
        if (instance == null) {
            instance = new WordBook();
        }
        return instance;
    }

    /** Adds the listener once. */
    public final void addListener(Object listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }
}
