// Stand-in for a Firebase Analytics internal (copied library code only).
package measurement;

public class BackgroundService {
    public BackgroundService(AppMeasurementImpl a0) {
    }

    public void initialize() {
    }
}
