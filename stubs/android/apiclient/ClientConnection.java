// Stand-in for a Play services base internal (copied library code only).
package apiclient;

public class ClientConnection {
    public java.lang.Object accessor;
    public java.lang.Object client;
    public boolean connected;
    public java.lang.Object key;
    public java.lang.Object manager;
    public java.util.Set scopes;

    public void onSignInFailed(connection.ConnectionResult a0) {
    }
}
