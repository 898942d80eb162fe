// Stand-in for Play services' GmsClientSupervisor (copied library code only).
package app.connection;

import android.content.Context;
import android.os.Handler;
import java.util.HashMap;

public class ConnectionSupervisor {
    public final HashMap connections = new HashMap();
    public Context context;
    public Handler handler;
    public ConnectionSupervisor connectionTracker;

    public void unbind(Context context, ServiceConnectionRecord record) {
    }
}
