// Stand-in for a Play services MessengerIpcClient internal (copied library code only).
package app.measurement;

public class PendingRequest {
    public int requestId;

    public void fail(ipc.StatusException a0) {
    }
}
