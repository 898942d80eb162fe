// Stand-in for AdMob's flag value store.
package adsconfig;

import java.util.HashMap;

public final class AdSettings {
    public static final AdSettings instance = new AdSettings();
    public final HashMap values = new HashMap();
}
