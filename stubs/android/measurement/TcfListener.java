// Stand-in for a Firebase Analytics internal (copied library code only).
package measurement;

public class TcfListener {
    public TcfListener(measurement.EventManager a0, measurement.AppMeasurementContext a1, int a2) {
    }
}
