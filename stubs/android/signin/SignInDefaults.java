// Stand-in for a Play services sign-in internal (copied library code only).
package signin;

public class SignInDefaults {
}
