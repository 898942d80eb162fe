// Stand-in for Play services' ConnectionResult (copied library code only).
package connection;

public class ConnectionResult {
    public int errorCode;

    public ConnectionResult(int a0) {
    }
}
