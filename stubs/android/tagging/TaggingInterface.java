// Stand-in for an AdMob internal (copied library code only).
package tagging;

public class TaggingInterface {
    public com.google.android.gms.internal.ads.nv altSignals;
    public tagging.TaggingInterface clickHandler;
    public tagging.TaggingInterface clickSignals;
    public android.content.Context context;
    public android.webkit.WebView webView;

    public android.net.Uri addClickSignal(android.net.Uri a0, android.content.Context a1, android.webkit.WebView a2, java.lang.Object a3) {
        return null;
    }

    public void handleClick(java.lang.String a0, java.lang.Object a1) {
    }
}
