// Stand-in for a Firebase Analytics internal (copied library code only).
package measurement;

import android.os.Bundle;
import java.util.EnumMap;

/**
 * Constructors ignore their arguments, and every query returns false or null.
 */
public class ConsentPolicy {
    public int source;

    public ConsentPolicy(EnumMap a0, int a1) {
    }

    public ConsentPolicy(Object a0, Object a1, int a2) {
    }

    public ConsentPolicy(Boolean a0, Boolean a1, int a2) {
    }

    public static boolean canOverride(int a0, int a1) {
        return false;
    }

    public static ConsentPolicy fromBundle(int a0, Bundle a1) {
        return null;
    }

    public boolean hasValues() {
        return false;
    }

    public boolean isGranted(ConsentType a0) {
        return false;
    }
}
