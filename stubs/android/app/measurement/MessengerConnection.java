// Stand-in for Play services' MessengerIpcClient connection (copied library code only).
package app.measurement;

import android.util.SparseArray;

public class MessengerConnection {
    public final SparseArray pendingRequests = new SparseArray();

    public void onRequestCompleted() {
    }
}
