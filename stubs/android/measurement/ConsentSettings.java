// Stand-in for a Firebase Analytics internal (copied library code only).
package measurement;

import android.os.Bundle;
import java.util.EnumMap;

/**
 * Constructors ignore their arguments, and parsing or reading a bundle always returns null.
 */
public class ConsentSettings {
    public String serialized;
    public int source;
    public EnumMap statuses;

    public ConsentSettings(EnumMap a0, int a1, Object a2, Object a3) {
    }

    public ConsentSettings(int a0, Boolean a1, Object a2, Object a3) {
    }

    public ConsentSettings(int a0, Object a1, Object a2, Object a3) {
    }

    public static ConsentSettings fromBundle(int a0, Bundle a1) {
        return null;
    }

    public static ConsentSettings parse(String a0) {
        return null;
    }

    public static Boolean personalizedAds(Bundle a0) {
        return null;
    }
}
