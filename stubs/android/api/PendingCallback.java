// Stand-in for a Play services base internal (copied library code only).
package api;

import connection.ConnectionResult;

public class PendingCallback {
    public void onConnectionFailed(ConnectionResult a0, Object a1) {
    }
}
