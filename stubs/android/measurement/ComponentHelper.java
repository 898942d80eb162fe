// Stand-in for a Firebase Analytics internal (copied library code only).
package measurement;

public class ComponentHelper {
    public boolean initialized;
    public java.lang.Object owner;

    public static boolean appIdChanged(java.lang.String a0, java.lang.String a1, java.lang.String a2, java.lang.String a3) {
        return false;
    }

    public java.lang.Object checkOnWorkerThread() {
        return null;
    }

    public android.content.Context getContext() {
        return null;
    }

    public int gmsVersion() {
        return 0;
    }

    public boolean hasPermission(java.lang.String a0) {
        return false;
    }

    public static boolean isReceiverEnabled(android.content.Context a0) {
        return false;
    }

    public static boolean isServiceEnabled(android.content.Context a0) {
        return false;
    }

    public measurement.Logger logger() {
        return null;
    }

    public boolean matchesDebugApp(java.lang.String a0, java.lang.Object a1) {
        return false;
    }

    public void onInitialize() {
    }

    public void sendSessionId(com.google.android.gms.internal.measurement.X_2 a0, java.lang.Long a1) {
    }

    public long triggerApiStatus() {
        return 0;
    }
}
