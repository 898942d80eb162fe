// Stand-in for a Play services base internal (copied library code only).
package common;

public class AccountAccessorStub {
    public static int VERSION;
}
