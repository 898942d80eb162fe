// Stand-in for a Firebase Analytics internal (copied library code only).
package measurement;

public class Metrics {
    public Metrics(AppMeasurementContext a0) {
    }

    public void init() {
    }
}
