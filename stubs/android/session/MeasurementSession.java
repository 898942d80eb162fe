// Stand-in for a Firebase Analytics internal (copied library code only).
package session;

import measurement.Logger;
import measurement.PreferenceStore;

public class MeasurementSession {
    public Object clock() {
        return null;
    }

    public Logger logger() {
        return null;
    }

    public PreferenceStore preferenceStore() {
        return null;
    }
}
