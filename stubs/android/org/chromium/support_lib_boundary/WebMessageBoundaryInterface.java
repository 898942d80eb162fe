// Stand-in for an androidx webkit boundary interface (copied library code only).
package org.chromium.support_lib_boundary;

public interface WebMessageBoundaryInterface {
    java.lang.String getData();

    java.lang.reflect.InvocationHandler getMessagePayload();

    java.lang.reflect.InvocationHandler[] getPorts();
}
