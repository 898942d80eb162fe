// Stand-in for a Firebase Analytics internal (copied library code only).
package measurement;

public class ParamsTracker extends MeasurementComponent {
    public void reset() {
    }

    public void updateParams(EventParams a0, EventParams a1, long a2, boolean a3, Object a4) {
    }
}
