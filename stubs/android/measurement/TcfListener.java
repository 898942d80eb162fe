// Stand-in for a Firebase Analytics internal (copied library code only).
package measurement;

public class TcfListener {
    public TcfListener(EventManager a0, AppMeasurementContext a1, int a2) {
    }
}
