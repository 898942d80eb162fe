// Stand-in for a Firebase Analytics internal (copied library code only).
package measurement;

public class RetryMonitor {
    public com.google.android.gms.internal.ads.TK firstRunTime;

    public RetryMonitor(measurement.AppMeasurementImpl a0) {
    }

    public void initialize() {
    }
}
