// Stand-in for a Play services MessengerIpcClient internal (copied library code only).
package messaging;

public class ServiceMessenger {
    public ServiceMessenger(android.os.IBinder a0) {
    }
}
