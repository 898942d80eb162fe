// Stand-in for an AdMob internal (copied library code only).
package adsclient;

public class RequestConverter {
    public static java.lang.Object convert(java.lang.Object a0, adsclient.AdRequestParams a1) {
        return null;
    }
}
