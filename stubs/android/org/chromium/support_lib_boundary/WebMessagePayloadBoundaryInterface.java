// Stand-in for an androidx webkit boundary interface (copied library code only).
package org.chromium.support_lib_boundary;

public interface WebMessagePayloadBoundaryInterface {
    byte[] getAsArrayBuffer();

    String getAsString();

    int getType();
}
