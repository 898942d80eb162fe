// Stand-in for a Firebase Analytics internal (copied library code only).
package measurement;

public class ConsentPolicy {
    public int source;

    public ConsentPolicy(java.util.EnumMap a0, int a1) {
    }

    public ConsentPolicy(java.lang.Object a0, java.lang.Object a1, int a2) {
    }

    public ConsentPolicy(java.lang.Boolean a0, java.lang.Boolean a1, int a2) {
    }

    public static boolean canOverride(int a0, int a1) {
        return false;
    }

    public static measurement.ConsentPolicy fromBundle(int a0, android.os.Bundle a1) {
        return null;
    }

    public boolean hasValues() {
        return false;
    }

    public boolean isGranted(measurement.ConsentType a0) {
        return false;
    }
}
