// Stand-in for a Firebase Analytics internal (copied library code only).
package measurement;

public class TriggerReceiver {
    public TriggerReceiver(AppMeasurementImpl a0) {
    }
}
