// Stand-in for an androidx webkit boundary interface (copied library code only).
package org.chromium.support_lib_boundary;

import java.util.concurrent.Callable;

public interface JsReplyProxyBoundaryInterface {
    Object getOrCreatePeer(Callable a0);
}
