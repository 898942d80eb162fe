// Stand-in for a Firebase Analytics internal (copied library code only).
package measurement;

public class Flags {
    public static java.util.List ALL;
    public static measurement.ConfigFlag CONSENT_SYNC;
    public static measurement.ConfigFlag DEFER_RESET;
    public static measurement.ConfigFlag MANIFEST_CONSENT;
    public static measurement.ConfigFlag TRIGGER_URIS;
    public static measurement.ConfigFlag TRIGGER_URI_MAX_AGE;
    public static measurement.ConfigFlag TRIGGER_URI_TRACKING;
}
