// Stand-in for a Firebase Analytics internal (copied library code only).
package measurement;

public class ParamsTracker extends measurement.MeasurementComponent {
    public void reset() {
    }

    public void updateParams(measurement.EventParams a0, measurement.EventParams a1, long a2, boolean a3, java.lang.Object a4) {
    }
}
