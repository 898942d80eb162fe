// Stand-in for an androidx webkit boundary interface (copied library code only).
package org.chromium.support_lib_boundary;

public interface JsReplyProxyBoundaryInterface {
    java.lang.Object getOrCreatePeer(java.util.concurrent.Callable a0);
}
