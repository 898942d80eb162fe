// Stand-in for a Play services sign-in internal (copied library code only).
package auth;

import common.ResolveAccountResponse;
import connection.ConnectionResult;

public class SignInResponse {
    public ConnectionResult connectionResult;
    public ResolveAccountResponse resolveResponse;
}
