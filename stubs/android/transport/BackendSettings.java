// Stand-in for Firebase data transport's CreationContextFactory (copied library code only).
package transport;

import android.content.Context;
import timing.TimeSource;

public class BackendSettings {
    public final Context context;
    public final TimeSource wallClock;
    public final TimeSource uptimeClock;

    public BackendSettings(Context context, TimeSource wallClock, TimeSource uptimeClock) {
        this.context = context;
        this.wallClock = wallClock;
        this.uptimeClock = uptimeClock;
    }
}
