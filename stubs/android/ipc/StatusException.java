// Stand-in for a Play services MessengerIpcClient internal (copied library code only).
package ipc;

public class StatusException {
    public StatusException(String a0, Object a1) {
    }
}
