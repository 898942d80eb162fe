// Stand-in for a Firebase Analytics internal (copied library code only).
package measurement;

public class TriggerUriTask implements Runnable {
    public TriggerUriTask(EventManager a0, int a1) {
    }

    public void run() {
    }
}
