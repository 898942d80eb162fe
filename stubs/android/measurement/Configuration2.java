// Stand-in for a Firebase Analytics internal (copied library code only).
package measurement;

public class Configuration2 {
    public java.lang.Object clientProvider;
    public java.lang.Object debugPackage;

    public boolean isEnabled(java.lang.Object a0, measurement.ConfigFlag a1) {
        return false;
    }

    public boolean isManifestCheckSkipped() {
        return false;
    }

    public java.lang.Boolean readBoolean(java.lang.String a0) {
        return null;
    }

    public measurement.ConsentStatus readConsent(java.lang.String a0, boolean a1) {
        return null;
    }
}
