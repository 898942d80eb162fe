// Stand-in for a Play services base internal (copied library code only).
package api;

public class SignInCoordinator {
    public static signin.SignInDefaults DEFAULTS;
    public apiclient.ClientConnection connection;
    public java.util.Set scopes;
    public client.ClientBase signInClient;
}
