// Stand-in for an AdMob internal (copied library code only).
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.net.Uri;
import android.webkit.WebView;

public class nv {
    public Uri a(Uri a0, Context a1, WebView a2, Object a3) throws C5_2 {
        return null;
    }
}
