// Stand-in for a Play services MessengerIpcClient internal (copied library code only).
package app.measurement;

public class AppServices implements java.lang.Runnable {
    public AppServices(app.measurement.MessengerClient a0, int a1) {
    }

    public void run() {
    }
}
