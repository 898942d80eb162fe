// Stand-in for an AdMob internal (copied library code only).
package tagging;

import android.content.Context;
import android.net.Uri;
import android.webkit.WebView;

/**
 * addClickSignal returns null and handleClick does nothing here.
 */
public class TaggingInterface {
    public com.google.android.gms.internal.ads.nv altSignals;
    public TaggingInterface clickHandler;
    public TaggingInterface clickSignals;
    public Context context;
    public WebView webView;

    public Uri addClickSignal(Uri a0, Context a1, WebView a2, Object a3) {
        return null;
    }

    public void handleClick(String a0, Object a1) {
    }
}
