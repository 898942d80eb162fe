// Stand-in for the WebView support library's provider boundary interface.
package org.chromium.support_lib_boundary;

public interface WebViewProviderBoundaryInterface {
}
