// Stand-in for Firebase data transport's CCT backend factory (copied library code only).
package com.google.android.datatransport.cct;

import transport.Backend;
import transport.BackendArgs;

public class CctBackendFactory {
    public Backend create(BackendArgs args) {
        return null;
    }
}
