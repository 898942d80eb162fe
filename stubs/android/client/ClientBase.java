// Stand-in for a Play services base internal (copied library code only).
package client;

public class ClientBase {
    public java.util.Set defaultScopes() {
        return null;
    }

    public void disconnect() {
    }

    public java.lang.Object disconnect(java.lang.String a0) {
        return null;
    }

    public java.lang.Object getRemoteService(common.AccountAccessor a0, java.util.Set a1) {
        return null;
    }

    public boolean requiresSignIn() {
        return false;
    }
}
