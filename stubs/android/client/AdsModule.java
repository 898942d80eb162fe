// Stand-in for AdMob's client module singleton.
package client;

public final class AdsModule {
    public static final AdsModule instance = new AdsModule();
    public final AdSdkClient sdkClient = new AdSdkClient();
}
