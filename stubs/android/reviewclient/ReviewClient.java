// Stand-in for Play In-App Review's client: there is no Play Store service to connect to, so
// connector stays null and every review request fails at once without showing a review.
package reviewclient;

import android.content.Context;

import logging.PlayLogger;

import service.ServiceConnector;

public final class ReviewClient {
    public static final PlayLogger logger = new PlayLogger("ReviewService");
    public final String packageName;
    public final ServiceConnector connector = null;

    public ReviewClient(Context context) {
        this.packageName = context.getPackageName();
    }
}
