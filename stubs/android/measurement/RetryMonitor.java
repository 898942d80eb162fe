// Stand-in for a Firebase Analytics internal (copied library code only).
package measurement;

import com.google.android.gms.internal.ads.TK;

public class RetryMonitor {
    public TK firstRunTime;

    public RetryMonitor(AppMeasurementImpl a0) {
    }

    public void initialize() {
    }
}
