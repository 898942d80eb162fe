/*
 * Callback that receives a string id with a result Bundle.
 */
package app.review.callback;

import android.os.Bundle;

public interface BundleCallback {
    void onBundleReceived(String id, Bundle result);
}
