// Stand-in for Play services' GmsClientSupervisor service connection (copied library code only).
package app.connection;

import android.content.ComponentName;
import java.util.HashMap;

public class ServiceConnectionRecord {
    public final HashMap clients = new HashMap();
    public ConnectionSupervisor supervisor;
    public ConnectionKey key;
    public ComponentName componentName;
    public boolean bound;
    public int state;

    public void onServiceDisconnected(ComponentName name) {
    }
}
