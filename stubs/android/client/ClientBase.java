// Stand-in for a Play services base internal (copied library code only).
package client;

import common.AccountAccessor;
import java.util.Set;

public class ClientBase {
    public Set defaultScopes() {
        return null;
    }

    public void disconnect() {
    }

    public Object disconnect(String a0) {
        return null;
    }

    public Object getRemoteService(AccountAccessor a0, Set a1) {
        return null;
    }

    public boolean requiresSignIn() {
        return false;
    }
}
