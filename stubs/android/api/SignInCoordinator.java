// Stand-in for a Play services base internal (copied library code only).
package api;

import apiclient.ClientConnection;
import client.ClientBase;
import java.util.Set;
import signin.SignInDefaults;

public class SignInCoordinator {
    public static SignInDefaults DEFAULTS;
    public ClientConnection connection;
    public Set scopes;
    public ClientBase signInClient;
}
