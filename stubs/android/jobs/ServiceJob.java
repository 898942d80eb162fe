// Stand-in for a Firebase Analytics internal (copied library code only).
package jobs;

import android.os.Bundle;
import measurement.ScreenService;
import measurement.SessionInfo;

public class ServiceJob {
    public ServiceJob(ScreenService a0, SessionInfo a1, Bundle a2, int a3) {
    }
}
