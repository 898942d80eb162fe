package app.common;

import app.ads2.AdReadyListener;

import com.galsalix.newsfollower.activity.AdLoaderActivity;

/**
 * A reference to the object a background step reports to, by kind: 14 the AdLoaderActivity
 * waiting for its interstitial, 16 the MainActivity of a version check, 22 the worker loop
 * (DispatchRunnable 28) whose target is the DataUpdateManager.
 */
public final class ActivityRef implements AdReadyListener {
    public final int kind;
    public final Object host;

    public ActivityRef(int kind, Object host) {
        this.kind = kind;
        this.host = host;
    }

    /**
     * Kind 14: the ad step is over, so the pending timeout is dropped and the article opens.
     */
    @Override
    public void onAdFinished() {
        if (kind == 14) {
            AdLoaderActivity activity = (AdLoaderActivity) host;
            activity.handler.removeMessages(100);
            if (activity.launchIntent != null) {
                AdLoaderActivity.openContent(activity, activity.launchIntent.getExtras());
            }
        }
    }
}
