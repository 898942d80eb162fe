// Stand-in for a Firebase Analytics internal (copied library code only).
package measurement;

public class ConsentUpdateTask {
    public ConsentUpdateTask(measurement.ScreenService a0, int a1) {
    }
}
