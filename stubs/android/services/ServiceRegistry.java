// Stand-in for an AdMob internal (copied library code only).
package services;

public class ServiceRegistry {
    public Object clock;
    public ServiceRegistry deviceInfo;
    public static ServiceRegistry instance;

    public com.google.android.gms.internal.ads.y8 readNetworkState(Object a0, Object a1) {
        return null;
    }
}
