/*
 * Runs one of three actions on a ContentActivity, chosen by kind. Kind 0 evaluates the page-HTML
 * script in the WebView and passes its result, with the item's title and source URL, to the news
 * cleaner. Kind 1 loads the item's URL. Any other value scrolls the page in steps, reposting
 * itself on the activity's handler until the page cannot move further down.
 */
package app.tasks;

import android.webkit.WebView;

import com.galsalix.newsfollower.R;
import com.galsalix.newsfollower.activity.ContentActivity;

import app.adapter.ComponentAdapter;
import app.billing.NewsContentCleaner;
import app.billing.ScriptResultCallback;
import data.feed.FeedItem;

public final class ContentRunnable implements Runnable {
    public final int kind;
    public final ContentActivity activity;

    public ContentRunnable(ContentActivity contentActivity, int index) {
        this.kind = index;
        this.activity = contentActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        ContentActivity contentActivity = this.activity;
        switch (kind) {
            case 0:
                NewsContentCleaner newsContentCleaner = contentActivity.newsCleaner;
                WebView webView = contentActivity.webView;
                FeedItem item = contentActivity.content;
                String str = item.title;
                String string = contentActivity.getString(R.string.js_get_page_html);
                ComponentAdapter componentAdapter = new ComponentAdapter(17, this);
                newsContentCleaner.getClass();
                webView.evaluateJavascript(string, new ScriptResultCallback(newsContentCleaner, str, item.sourceUrl, componentAdapter));
                return;
            case 1:
                contentActivity.webView.loadUrl(contentActivity.content.url);
                return;
            default:
                // Each step scrolls 250 px and repeats after 15 ms. When canScrollVertically(1)
                // turns false at the bottom, the floating buttons are shown and message 100 is
                // dropped.
                if (contentActivity.webView.canScrollVertically(1)) {
                    contentActivity.webView.scrollBy(0, 250);
                    contentActivity.handler.postDelayed(this, 15L);
                    return;
                }
                ContentActivity.setFabsVisible(contentActivity, true);
                contentActivity.handler.removeMessages(100);
                // Removing before posting keeps at most one pending copy of initialRunnable on the
                // WebView.
                contentActivity.webView.removeCallbacks(contentActivity.initialRunnable);
                contentActivity.webView.post(contentActivity.initialRunnable);
                return;
        }
    }
}
