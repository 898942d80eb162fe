// Stand-in for an androidx webkit boundary interface (copied library code only).
package org.chromium.support_lib_boundary;

public interface WebMessageListenerBoundaryInterface {
    java.lang.String[] getSupportedFeatures();

    void onPostMessage(android.webkit.WebView a0, java.lang.reflect.InvocationHandler a1, android.net.Uri a2, boolean a3, java.lang.reflect.InvocationHandler a4);
}
