package bridge;

import com.galsalix.newsfollower.activity.ContentActivity;

import app.core2.DispatchRunnable;
import holders.OwnerRef;

/**
 * Receives the words tapped on the article page. Kind 16 (ContentActivity) looks the word up and
 * shows its meanings in the screen's bottom sheet.
 */
public final class BridgeCallback {
    public final int kind;
    public final Object target;

    public BridgeCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Called on the WebView's bridge thread, so the lookup and the sheet update are posted to the
     * UI thread.
     */
    public final void onWordClicked(String word) {
        ContentActivity activity = (ContentActivity) target;
        activity.runOnUiThread(new DispatchRunnable(new OwnerRef(activity), 18, word));
    }
}
