// Stand-in for a Play services base internal (copied library code only).
package common;

public class BinderProxy extends common.AccountAccessor {
    public BinderProxy(android.os.IBinder a0, java.lang.String a1, int a2) {
    }
}
