// Stand-in for a Play services MessengerIpcClient internal (copied library code only).
package app.measurement;

public class AppServices implements Runnable {
    public AppServices(MessengerClient a0, int a1) {
    }

    public void run() {
    }
}
