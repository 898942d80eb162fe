// Stand-in for Play In-App Review's ReviewManager: manager = its client, z = its main handler.
package review;

import android.os.Handler;
import android.os.Looper;

import reviewclient.ReviewClient;

public final class ReviewRequest {
    public final ReviewClient manager;
    public final Handler z = new Handler(Looper.getMainLooper());

    public ReviewRequest(ReviewClient client) {
        this.manager = client;
    }
}
