/*
 * Registers change listeners on the shared preference files named in a settings map, but only when
 * a settings flag is on. registerPreferenceListeners parses the names from a settings string and
 * adds one listener for each name not yet in the listeners map. It then queues a PendingCallback
 * holding the parsed map. Both collections are changed only while synchronized on this object.
 */
package app.ads3;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import adsruntime.AdsModule;

import com.google.android.gms.internal.ads.F8;
import com.google.android.gms.internal.ads.J8;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Objects;

public final class SharedPrefsWatcher {
    public final Context appContext;
    /**
     * Keyed by preference file name; a name already present here is not registered again.
     */
    public final HashMap listeners = new HashMap();
    public final ArrayList pendingCallbacks = new ArrayList();

    public SharedPrefsWatcher(Context context) {
        this.appContext = context;
    }

    public final void registerPreferenceListeners() {
        F8 flag = J8.y9;
        adsconfig.AdSettings settings = adsconfig.AdSettings.instance;
        // When the flag is false, nothing is registered and no callback is queued.
        if (!((Boolean) settings.values.get(flag)).booleanValue()) {
            return;
        }

        UrlLauncher urlLauncher = AdsModule.instance.urlLauncher;
        F8 prefNamesKey = J8.D9;
        HashMap prefNamesMap = UrlLauncher.parseKeyMap((String) settings.values.get(prefNamesKey));
        
        // Only the keys of the parsed map serve as file names here, while the whole map is handed
        // to the callback.
        Iterator it = prefNamesMap.keySet().iterator();
        while (it.hasNext()) {
            String prefName = (String) it.next();
            synchronized (this) {
                if (!this.listeners.containsKey(prefName)) {
                    // The name "__default__" selects the app's default preferences file instead of
                    // a named file.
                    SharedPreferences sharedPrefs = Objects.equals(prefName, "__default__") 
                        ? PreferenceManager.getDefaultSharedPreferences(this.appContext) 
                        : this.appContext.getSharedPreferences(prefName, Context.MODE_PRIVATE);
                    
                    PreferenceListener listener = new PreferenceListener(this, prefName);
                    this.listeners.put(prefName, listener);
                    sharedPrefs.registerOnSharedPreferenceChangeListener(listener);
                }
            }
        }
        
        PendingCallback callback = new PendingCallback(prefNamesMap);
        synchronized (this) {
            this.pendingCallbacks.add(callback);
        }
    }
}
