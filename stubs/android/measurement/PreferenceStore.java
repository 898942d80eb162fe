// Stand-in for a Firebase Analytics internal (copied library code only).
package measurement;

import android.content.SharedPreferences;
import android.util.SparseArray;
import app.billing.CacheEditor;
import com.google.android.gms.internal.ads.TK;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Every query returns null or false, so isSessionExpired never reports expiry and acceptsSource
 * rejects every source, while setters and initialization do nothing.
 */
public class PreferenceStore {
    public AtomicReference adPersonalization;
    public CacheEditor appInstanceId;
    public SharedPreferences cachedPrefs;
    public AtomicReference consentResetState;
    public CacheEditor defaultParams;
    public TK firstOpenTime;
    public boolean initialized;
    public Object owner;
    public CacheEditor rolloutState;
    public TK sessionId;
    public AtomicBoolean startupComplete;

    public boolean acceptsSource(int a0) {
        return false;
    }

    public void checkOnWorkerThread() {
    }

    public ConsentPolicy consentPolicy() {
        return null;
    }

    public boolean isSessionExpired(long a0) {
        return false;
    }

    public void onInitialize() {
    }

    public SharedPreferences prefs() {
        return null;
    }

    public Object saveTriggerUriTimestamps(SparseArray a0) {
        return null;
    }

    public void setDeferredCollection(boolean a0) {
    }

    public SharedPreferences sharedPrefs() {
        return null;
    }

    public SparseArray triggerUriTimestamps() {
        return null;
    }
}
