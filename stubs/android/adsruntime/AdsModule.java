// Stand-in for AdMob's runtime singleton.
package adsruntime;

import app.ads3.UrlLauncher;

import crash.CrashLogger;

public final class AdsModule {
    public static final AdsModule instance = new AdsModule();
    public final UrlLauncher urlLauncher = new UrlLauncher();
    public final CrashLogger logger = new CrashLogger();
}
