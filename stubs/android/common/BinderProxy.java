// Stand-in for a Play services base internal (copied library code only).
package common;

import android.os.IBinder;

public class BinderProxy extends AccountAccessor {
    public BinderProxy(IBinder a0, String a1, int a2) {
    }
}
