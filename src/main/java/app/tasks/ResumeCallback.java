/*
 * Resumes a ContentActivity after one of its full-screen ads finishes by clearing showingAd and
 * calling onResume on the activity's WebView.
 */
package app.tasks;

import com.galsalix.newsfollower.activity.ContentActivity;
import com.google.android.gms.internal.play_billing.K_2;

import app.adunit.AdLoadCallback;

/**
 * For both kinds, r and s do the same thing. owner must be a PlayerCallback, and the ad ending
 * clears showingAd and resumes the WebView.
 */
public final class ResumeCallback extends K_2 {
    /**
     * Slot index set by PlayerCallback: 0 for the clean-news ad, 1 for the card ad.
     */
    public final int kind;
    public final AdLoadCallback owner;

    public ResumeCallback(AdLoadCallback owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override // com.google.android.gms.internal.play_billing.K_2
    public final void r() {
        int kind = this.kind;
        AdLoadCallback callback = this.owner;
        // Only kinds 0 and 1 act; any other value makes both r and s do nothing, leaving showingAd
        // set and the WebView paused.
        switch (kind) {
            case 0:
                ((PlayerCallback) callback).activity.showingAd = false;
                ((PlayerCallback) callback).activity.webView.onResume();
                break;
            case 1:
                ((PlayerCallback) callback).activity.showingAd = false;
                ((PlayerCallback) callback).activity.webView.onResume();
                break;
        }
    }

    @Override // com.google.android.gms.internal.play_billing.K_2
    public final void s() {
        int kind = this.kind;
        AdLoadCallback callback = this.owner;
        switch (kind) {
            case 0:
                ((PlayerCallback) callback).activity.showingAd = false;
                ((PlayerCallback) callback).activity.webView.onResume();
                break;
            case 1:
                ((PlayerCallback) callback).activity.showingAd = false;
                ((PlayerCallback) callback).activity.webView.onResume();
                break;
        }
    }
}
