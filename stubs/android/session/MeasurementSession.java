// Stand-in for a Firebase Analytics internal (copied library code only).
package session;

public class MeasurementSession {
    public java.lang.Object clock() {
        return null;
    }

    public measurement.Logger logger() {
        return null;
    }

    public measurement.PreferenceStore preferenceStore() {
        return null;
    }
}
