// Stand-in for an AdMob internal (copied library code only).
package services;

public class ServiceRegistry {
    public java.lang.Object clock;
    public services.ServiceRegistry deviceInfo;
    public static services.ServiceRegistry instance;

    public com.google.android.gms.internal.ads.y8 readNetworkState(java.lang.Object a0, java.lang.Object a1) {
        return null;
    }
}
