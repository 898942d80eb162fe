// Stand-in for the WebView support library's provider-factory boundary interface.
package org.chromium.support_lib_boundary;

import android.webkit.WebView;

import java.lang.reflect.InvocationHandler;

public interface WebViewProviderFactoryBoundaryInterface {
    String[] getSupportedFeatures();

    InvocationHandler createWebView(WebView webView);

    InvocationHandler getStatics();
}
