// Stand-in for a Play services base internal (copied library code only).
package common;

public class ResolveAccountResponse {
    public android.os.IBinder accountBinder;
    public connection.ConnectionResult connectionResult;
}
