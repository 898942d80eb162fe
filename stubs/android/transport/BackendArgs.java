// Stand-in for Firebase data transport's CreationContext (copied library code only).
package transport;

import android.content.Context;
import timing.TimeSource;

public class BackendArgs {
    public BackendArgs(Context context, TimeSource wallClock, TimeSource uptimeClock, String backendName) {
    }
}
