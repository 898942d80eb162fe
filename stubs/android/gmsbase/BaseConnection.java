// Stand-in for Play services' BaseGmsClient (copied library code only).
package gmsbase;

import android.content.Context;
import android.os.Looper;

public abstract class BaseConnection {
    public BaseConnection(Context context, Looper looper, int serviceId, ConnectionCallbacks callbacks, ConnectionFailedListener failedListener) {
    }
}
