/*
 * Provides a named configuration flag with a default value and an optional loader. A non-null
 * argument to getValue wins. When K_2.a is null, getValue returns the default. On the main thread
 * it reads only the cached value. On other threads it first refreshes the cache of every flag in
 * Flags.ALL, then calls its own loader and falls back to the default on failure.
 */
package measurement;

import com.google.android.gms.internal.play_billing.K_2;

import java.util.List;

import threads.ThreadChecks;

public final class ConfigFlag {
    /**
     * Shared by all flags. It guards the main-thread read and every cachedValue write during a
     * refresh.
     */
    public static final Object REFRESH_LOCK = new Object();
    public final Object cacheLock = new Object();
    public final Object defaultValue;
    public final String flagName;
    /**
     * Volatile so main-thread readers see writes from worker refreshes. Null means no value yet,
     * and main-thread reads then return defaultValue.
     */
    public volatile Object cachedValue = null;
    public final ValueSupplier loader;

    public ConfigFlag(String flagName, Object defaultValue, ValueSupplier valueSupplier) {
        this.flagName = flagName;
        this.defaultValue = defaultValue;
        this.loader = valueSupplier;
    }

    public final Object getValue(Object obj) {
        synchronized (this.cacheLock) {
        }
        // An explicit value overrides everything; getValue(5) returns 5 without touching the
        // loader or the cache.
        if (obj != null) {
            return obj;
        }
        if (K_2.a == null) {
            return this.defaultValue;
        }
        synchronized (REFRESH_LOCK) {
            // The main thread only reads the cached value
            if (ThreadChecks.isMainThread()) {
                return this.cachedValue == null ? this.defaultValue : this.cachedValue;
            }
        }
        try {
            // Each flag's cache is rewritten, and it gets null when its loader is absent or throws
            // IllegalStateException. A SecurityException ends the loop, so the remaining flags
            // keep their old values.
            for (ConfigFlag configFlag : (List<ConfigFlag>) Flags.ALL) {
                if (ThreadChecks.isMainThread()) {
                    throw new IllegalStateException("Refreshing flag cache must be done on a worker thread.");
                }
                Object value = null;
                try {
                    ValueSupplier valueSupplier = configFlag.loader;
                    if (valueSupplier != null) {
                        value = valueSupplier.get();
                    }
                } catch (IllegalStateException ignored) {
                }
                synchronized (REFRESH_LOCK) {
                    configFlag.cachedValue = value;
                }
            }
        } catch (SecurityException ignored) {
        }
        // The result comes from a fresh loader call, not from the cache just filled, so a loader
        // can run twice per call.
        ValueSupplier valueSupplier2 = this.loader;
        if (valueSupplier2 == null) {
            return this.defaultValue;
        }
        try {
            return valueSupplier2.get();
        } catch (SecurityException ignored) {
            return this.defaultValue;
        } catch (IllegalStateException ignored) {
            return this.defaultValue;
        }
    }
}
