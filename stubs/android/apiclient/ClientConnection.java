// Stand-in for a Play services base internal (copied library code only).
package apiclient;

import connection.ConnectionResult;
import java.util.Set;

public class ClientConnection {
    public Object accessor;
    public Object client;
    public boolean connected;
    public Object key;
    public Object manager;
    public Set scopes;

    public void onSignInFailed(ConnectionResult a0) {
    }
}
