// Stand-in for an androidx webkit boundary interface (copied library code only).
package org.chromium.support_lib_boundary;

import android.net.Uri;
import android.webkit.WebView;
import java.lang.reflect.InvocationHandler;

public interface WebMessageListenerBoundaryInterface {
    String[] getSupportedFeatures();

    void onPostMessage(WebView a0, InvocationHandler a1, Uri a2, boolean a3, InvocationHandler a4);
}
