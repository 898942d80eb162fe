// Stand-in for a Firebase Analytics internal (copied library code only).
package measurement;

public class ConsentSettings {
    public java.lang.String serialized;
    public int source;
    public java.util.EnumMap statuses;

    public ConsentSettings(java.util.EnumMap a0, int a1, java.lang.Object a2, java.lang.Object a3) {
    }

    public ConsentSettings(int a0, java.lang.Boolean a1, java.lang.Object a2, java.lang.Object a3) {
    }

    public ConsentSettings(int a0, java.lang.Object a1, java.lang.Object a2, java.lang.Object a3) {
    }

    public static measurement.ConsentSettings fromBundle(int a0, android.os.Bundle a1) {
        return null;
    }

    public static measurement.ConsentSettings parse(java.lang.String a0) {
        return null;
    }

    public static java.lang.Boolean personalizedAds(android.os.Bundle a0) {
        return null;
    }
}
