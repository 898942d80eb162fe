// Stand-in for a Firebase Analytics internal (copied library code only).
package measurement;

import java.util.List;

public class Flags {
    public static List ALL;
    public static ConfigFlag CONSENT_SYNC;
    public static ConfigFlag DEFER_RESET;
    public static ConfigFlag MANIFEST_CONSENT;
    public static ConfigFlag TRIGGER_URIS;
    public static ConfigFlag TRIGGER_URI_MAX_AGE;
    public static ConfigFlag TRIGGER_URI_TRACKING;
}
