// Stand-in for AdMob's AdRequest.
package client;

public final class AdRequestData {
    public final AdRequestBuilder builder;

    public AdRequestData(AdRequestBuilder builder) {
        this.builder = builder;
    }
}
