// Stand-in for a Play services MessengerIpcClient internal (copied library code only).
package app.measurement;

import android.util.SparseArray;

public class MessengerClient {
    public MessengerClient executor;
    public Object messenger;
    public SparseArray pendingRequests;
    public Object scheduler;
    public Object state;

    public void fail(String a0, int a1) {
    }

    public void releaseIfIdle() {
    }
}
