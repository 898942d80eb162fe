// Stand-in for AdMob's queued preference read.
package app.ads3;

import java.util.HashMap;

public final class PendingCallback {
    public PendingCallback(HashMap prefNames) {
    }
}
