// Stand-in for a Play services MessengerIpcClient internal (copied library code only).
package ipc;

public class StatusException {
    public StatusException(java.lang.String a0, java.lang.Object a1) {
    }
}
