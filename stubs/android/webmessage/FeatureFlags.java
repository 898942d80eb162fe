// Stand-in for an androidx webkit internal (copied library code only).
package webmessage;

public class FeatureFlags {
    public static FeatureFlags MESSAGE_PAYLOAD;

    public boolean isSupported() {
        return false;
    }
}
