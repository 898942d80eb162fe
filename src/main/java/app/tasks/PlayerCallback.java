/*
 * Receives load results for a ContentActivity's two full-screen ads and picks the slot by kind: 0
 * for the clean-news ad, any other value for the card ad. A failed load clears that slot. A
 * successful load stores the ad there and attaches a ResumeCallback whose index matches the slot,
 * so the ad's end resumes the WebView.
 */
package app.tasks;

import com.galsalix.newsfollower.activity.ContentActivity;

import app.adrequest.LoadError;
import app.adunit.AdLoadCallback;
import app.adunit.FullScreenAd;

public final class PlayerCallback extends AdLoadCallback {
    public final int kind;
    public final ContentActivity activity;

    public PlayerCallback(ContentActivity contentActivity, int index) {
        this.kind = index;
        this.activity = contentActivity;
    }

    @Override // app.adunit.AdLoadCallback
    public final void onLoadFailed(LoadError error) {
        int kind = this.kind;
        ContentActivity contentActivity = this.activity;
        switch (kind) {
            case 0:
                contentActivity.cleanNewsAd = null;
                return;
            default:
                contentActivity.cardAd = null;
                return;
        }
    }

    @Override // app.adunit.AdLoadCallback
    public final void onLoaded(Object obj) {
        ContentActivity contentActivity = this.activity;
        int kind = this.kind;
        // Both outer branches run the same inner switch on the same kind, so the outcome depends
        // only on kind: 0 stores into cleanNewsAd with index 0, anything else into cardAd with
        // index 1.
        switch (kind) {
            case 0:
                // obj must be a FullScreenAd, or the cast throws.
                FullScreenAd ad = (FullScreenAd) obj;
                switch (kind) {
                    case 0:
                        contentActivity.cleanNewsAd = ad;
                        ad.setCallback(new ResumeCallback(this, 0));
                        break;
                    default:
                        contentActivity.cardAd = ad;
                        ad.setCallback(new ResumeCallback(this, 1));
                        break;
                }
                break;
            default:
                FullScreenAd ad2 = (FullScreenAd) obj;
                switch (kind) {
                    case 0:
                        contentActivity.cleanNewsAd = ad2;
                        ad2.setCallback(new ResumeCallback(this, 0));
                        break;
                    default:
                        contentActivity.cardAd = ad2;
                        ad2.setCallback(new ResumeCallback(this, 1));
                        break;
                }
                break;
        }
    }
}
