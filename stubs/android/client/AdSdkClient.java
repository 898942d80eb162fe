// Stand-in for AdMob's client-side SDK entry.
package client;

public final class AdSdkClient {
}
