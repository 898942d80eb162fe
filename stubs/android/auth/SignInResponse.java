// Stand-in for a Play services sign-in internal (copied library code only).
package auth;

public class SignInResponse {
    public connection.ConnectionResult connectionResult;
    public common.ResolveAccountResponse resolveResponse;
}
