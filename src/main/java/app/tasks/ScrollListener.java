/*
 * Shows or hides a ContentActivity's floating buttons as its WebView scrolls: a downward scroll
 * hides them and an upward scroll shows them.
 */
package app.tasks;

import android.view.ViewTreeObserver;

import com.galsalix.newsfollower.activity.ContentActivity;

/**
 * scrollPosition holds the previous scrollY, and it is compared with the new value to tell the scroll
 * direction.
 */
public final class ScrollListener implements ViewTreeObserver.OnScrollChangedListener {
    public final ContentActivity activity;

    public ScrollListener(ContentActivity contentActivity) {
        this.activity = contentActivity;
    }

    @Override // android.view.ViewTreeObserver.OnScrollChangedListener
    public final void onScrollChanged() {
        ContentActivity contentActivity = this.activity;
        // For example, a previous value of 100 and a new value of 300 give -200, a downward
        // scroll. A zero delta changes nothing.
        int delta = contentActivity.scrollPosition - contentActivity.webView.getScrollY();
        // Hiding happens only while the bookmark button is still shown, which avoids redundant
        // calls.
        if (delta < 0 && contentActivity.bookmarkButton.isShown()) {
            ContentActivity.setFabsVisible(contentActivity, false);
        } else if (delta > 0) {
            ContentActivity.setFabsVisible(contentActivity, true);
        }
        // Stored after every event so the next call measures only the newest movement.
        contentActivity.scrollPosition = contentActivity.webView.getScrollY();
    }
}
