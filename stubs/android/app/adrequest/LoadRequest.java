// Stand-in for AdMob's AdRequest.
package app.adrequest;

public final class LoadRequest {
    public final RequestBuilder builder;

    public LoadRequest(RequestBuilder builder) {
        this.builder = builder;
    }
}
