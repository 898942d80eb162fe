// Stand-in for Play services' MessengerIpcClient request (copied library code only).
package app.measurement;

import app.tasks.StatusException;

public class IpcRequest {
    public void fail(StatusException e) {
    }
}
