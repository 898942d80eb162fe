// Stand-in for a Firebase Analytics internal (copied library code only).
package measurement;

public class TriggerUriTask implements java.lang.Runnable {
    public TriggerUriTask(measurement.EventManager a0, int a1) {
    }

    public void run() {
    }
}
