// Stand-in for an AdMob internal (copied library code only).
package adsclient;

public class RequestConverter {
    public static Object convert(Object a0, AdRequestParams a1) {
        return null;
    }
}
