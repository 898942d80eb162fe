// Stand-in for a Firebase Analytics internal (copied library code only).
package measurement;

public class PreferenceStore {
    public java.util.concurrent.atomic.AtomicReference adPersonalization;
    public app.billing.CacheEditor appInstanceId;
    public android.content.SharedPreferences cachedPrefs;
    public java.util.concurrent.atomic.AtomicReference consentResetState;
    public app.billing.CacheEditor defaultParams;
    public com.google.android.gms.internal.ads.TK firstOpenTime;
    public boolean initialized;
    public java.lang.Object owner;
    public app.billing.CacheEditor rolloutState;
    public com.google.android.gms.internal.ads.TK sessionId;
    public java.util.concurrent.atomic.AtomicBoolean startupComplete;

    public boolean acceptsSource(int a0) {
        return false;
    }

    public void checkOnWorkerThread() {
    }

    public measurement.ConsentPolicy consentPolicy() {
        return null;
    }

    public boolean isSessionExpired(long a0) {
        return false;
    }

    public void onInitialize() {
    }

    public android.content.SharedPreferences prefs() {
        return null;
    }

    public java.lang.Object saveTriggerUriTimestamps(android.util.SparseArray a0) {
        return null;
    }

    public void setDeferredCollection(boolean a0) {
    }

    public android.content.SharedPreferences sharedPrefs() {
        return null;
    }

    public android.util.SparseArray triggerUriTimestamps() {
        return null;
    }
}
