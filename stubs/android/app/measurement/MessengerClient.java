// Stand-in for a Play services MessengerIpcClient internal (copied library code only).
package app.measurement;

public class MessengerClient {
    public app.measurement.MessengerClient executor;
    public java.lang.Object messenger;
    public android.util.SparseArray pendingRequests;
    public java.lang.Object scheduler;
    public java.lang.Object state;

    public void fail(java.lang.String a0, int a1) {
    }

    public void releaseIfIdle() {
    }
}
