// Stand-in for an androidx webkit internal (copied library code only).
package webmessage;

public class FeatureFlags {
    public static webmessage.FeatureFlags MESSAGE_PAYLOAD;

    public boolean isSupported() {
        return false;
    }
}
