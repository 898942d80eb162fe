// Stand-in for a Play services MessengerIpcClient internal (copied library code only).
package app.measurement;

import ipc.StatusException;

public class PendingRequest {
    public int requestId;

    public void fail(StatusException a0) {
    }
}
