// Stand-in for a Play services base internal (copied library code only).
package common;

import android.os.IBinder;
import connection.ConnectionResult;

public class ResolveAccountResponse {
    public IBinder accountBinder;
    public ConnectionResult connectionResult;
}
