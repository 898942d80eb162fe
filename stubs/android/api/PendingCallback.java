// Stand-in for a Play services base internal (copied library code only).
package api;

public class PendingCallback {
    public void onConnectionFailed(connection.ConnectionResult a0, java.lang.Object a1) {
    }
}
