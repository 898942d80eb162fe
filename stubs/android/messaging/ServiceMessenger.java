// Stand-in for a Play services MessengerIpcClient internal (copied library code only).
package messaging;

import android.os.IBinder;

public class ServiceMessenger {
    public ServiceMessenger(IBinder a0) throws android.os.RemoteException {
    }
}
