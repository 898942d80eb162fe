// Stand-in for an AdMob internal (copied library code only).
package com.google.android.gms.internal.ads;

public class nv {
    public android.net.Uri a(android.net.Uri a0, android.content.Context a1, android.webkit.WebView a2, java.lang.Object a3) {
        return null;
    }
}
