/*
 * Caches transport backends by name. getBackend returns a stored backend or looks up a factory
 * through FactoryLookup. It builds the backend from the shared settings plus the name, then stores
 * it. Because the method is synchronized, concurrent calls for one name create the backend once.
 */
package transport;

import android.content.Context;

import com.google.android.datatransport.cct.CctBackendFactory;

import discovery.FactoryLookup;

import java.util.HashMap;

public final class BackendRegistry {
    public final FactoryLookup factoryRegistry;
    public final HashMap backends = new HashMap();
    public final BackendSettings config;

    public BackendRegistry(Context context, BackendSettings settings) {
        FactoryLookup lookup = new FactoryLookup(context);
        this.factoryRegistry = lookup;
        this.config = settings;
    }

    public final synchronized Backend getBackend(String name) {
        Backend backend;
        // Using containsKey rather than a null check keeps even a null result from factory.create
        // cached.
        if (this.backends.containsKey(name)) {
            backend = (Backend) this.backends.get(name);
        } else {
            CctBackendFactory factory = this.factoryRegistry.find(name);
            // An unknown name is not cached, so each later call repeats the lookup and again
            // returns null.
            if (factory == null) {
                backend = null;
            } else {
                BackendSettings settings = this.config;
                BackendArgs args = new BackendArgs(settings.context, settings.wallClock, settings.uptimeClock, name);
                backend = factory.create(args);
                this.backends.put(name, backend);
            }
        }
        return backend;
    }
}
