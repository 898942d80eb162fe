// Stand-in for Play In-App Review's client: its connector answers every review request with a
// review that has nothing to show, so the flow completes without a review.
package reviewclient;

import android.content.Context;

import logging.PlayLogger;

import service.ServiceConnector;

public final class ReviewClient {
    public static final PlayLogger logger = new PlayLogger("ReviewService");
    public final String packageName;
    public final ServiceConnector connector = new ServiceConnector();

    public ReviewClient(Context context) {
        this.packageName = context.getPackageName();
    }
}
