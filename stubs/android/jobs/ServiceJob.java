// Stand-in for a Firebase Analytics internal (copied library code only).
package jobs;

public class ServiceJob {
    public ServiceJob(measurement.ScreenService a0, measurement.SessionInfo a1, android.os.Bundle a2, int a3) {
    }
}
