// Stand-in for Play In-App Review's ReviewInfo data: x = the flow's pending intent, y = no-op flow.
package M3;

import android.app.PendingIntent;

public abstract class b_2 extends a_2 {
    public PendingIntent x;
    public boolean y;
}
