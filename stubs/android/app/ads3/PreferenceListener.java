// Stand-in for AdMob's preference change listener (IAB consent keys).
package app.ads3;

import android.content.SharedPreferences;

public final class PreferenceListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public PreferenceListener(SharedPrefsWatcher watcher, String prefName) {
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
    }
}
