// Stand-in for a Firebase Analytics internal (copied library code only).
package measurement;

import android.content.Context;
import com.google.android.gms.internal.measurement.X_2;

/**
 * Every check returns false or zero and every getter returns null, so permission, enablement and
 * version queries always come out negative.
 */
public class ComponentHelper {
    public boolean initialized;
    public Object owner;

    public static boolean appIdChanged(String a0, String a1, String a2, String a3) {
        return false;
    }

    public Object checkOnWorkerThread() {
        return null;
    }

    public Context getContext() {
        return null;
    }

    public int gmsVersion() {
        return 0;
    }

    public boolean hasPermission(String a0) {
        return false;
    }

    public static boolean isReceiverEnabled(Context a0) {
        return false;
    }

    public static boolean isServiceEnabled(Context a0) {
        return false;
    }

    public Logger logger() {
        return null;
    }

    public boolean matchesDebugApp(String a0, Object a1) {
        return false;
    }

    public void onInitialize() {
    }

    public void sendSessionId(X_2 a0, Long a1) {
    }

    public long triggerApiStatus() {
        return 0;
    }
}
