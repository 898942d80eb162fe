// Stand-in for Play In-App Review's error texts: message and documentation anchor per error code.
package reviewerrors;

import java.util.HashMap;
import java.util.Map;

public final class ReviewErrors {
    public static final Map<Integer, String> messages = new HashMap<>();
    public static final Map<Integer, String> anchors = new HashMap<>();

    static {
        messages.put(-1, "The Play Store app is either not installed or not the official version.");
        anchors.put(-1, "PLAY_STORE_NOT_FOUND");
    }
}
