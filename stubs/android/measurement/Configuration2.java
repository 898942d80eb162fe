// Stand-in for a Firebase Analytics internal (copied library code only).
package measurement;

public class Configuration2 {
    public Object clientProvider;
    public Object debugPackage;

    public boolean isEnabled(Object a0, ConfigFlag a1) {
        return false;
    }

    public boolean isManifestCheckSkipped() {
        return false;
    }

    public Boolean readBoolean(String a0) {
        return null;
    }

    public ConsentStatus readConsent(String a0, boolean a1) {
        return null;
    }
}
