// Stand-in for a Firebase Analytics internal (copied library code only).
package measurement;

public class ReceiverService {
    public ReceiverService(AppMeasurementImpl a0) {
    }

    public void initialize() {
    }
}
