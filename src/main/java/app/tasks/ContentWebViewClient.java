/*
 * Drives the content screen's WebView. It records each navigation target, and when that target
 * page becomes visible it sets the clean-news and translate buttons, then shows either the
 * one-time guide sheet or a widget ad. Every subresource request is checked against the ad host
 * list, with the answer cached per URL, and a blocked request gets an empty body instead of
 * network data. shouldOverrideUrlLoading has to run before onPageCommitVisible and onPageFinished
 * for the same page, because both compare against the targetUrl it stores on the activity. Loads
 * that never pass through it, such as direct loadUrl calls, leave the stored value as it was.
 */
package app.tasks;

import android.graphics.Bitmap;
import android.os.HandlerThread;
import android.util.Log;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.galsalix.newsfollower.GlobalApplication;
import com.galsalix.newsfollower.R;
import com.galsalix.newsfollower.activity.ContentActivity;
import com.google.android.gms.internal.ads.ih;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import okhttp3.HttpUrl;

import app.billing.AdHostList;
import app.dialog.MessageDialog;
import app.locale.LocaleUtils;
import app.prefs.PrefsHelper;

import java.io.ByteArrayInputStream;
import java.util.concurrent.ConcurrentHashMap;

public final class ContentWebViewClient extends WebViewClient {
    /**
     * The owning screen. Every callback here reads and writes its fields directly.
     */
    public final ContentActivity activity;
    /**
     * Maps each requested URL string to the validator result. Entries are never removed, so the
     * map grows with every distinct URL the page loads. The request hook runs on several threads
     * at once, so the map is a concurrent one.
     */
    public final ConcurrentHashMap blockedUrlCache = new ConcurrentHashMap();

    public ContentWebViewClient(ContentActivity contentActivity) {
        this.activity = contentActivity;
    }

    @Override
    public final void onPageCommitVisible(WebView webView, String url) {
        StringBuilder builder = ih.r("on page commit visible - ", url, " / ");
        builder.append(this.activity.targetUrl);
        Log.e("ContentActivity", builder.toString());
        // Only the page last stored by shouldOverrideUrlLoading updates the UI. A null target, or
        // a commit of any other URL, goes straight to the super call.
        if (this.activity.targetUrl != null && this.activity.targetUrl.equals(url)) {
            this.activity.currentUrl = url;
            boolean contains = url.contains("youtube.com");
            // Visibility 0 is VISIBLE and 8 is GONE. The clean-news button hides on any
            // youtube.com page, and also for items whose nation LocaleUtils does not report as
            // supported.
            this.activity.cleanNewsButton.setVisibility(!contains && LocaleUtils.isSupportedCountry(this.activity.getApplicationContext(), this.activity.content.nation) ? 0 : 8);
            FloatingActionButton floatingActionButton = this.activity.cardButton;
            // The translate button shows only when the item's nation maps in countryFallbacks to
            // the device's current country. A nation with no fallback entry, a null nation or a
            // null current country keeps it hidden.
            boolean showTranslate = false;
            if (!contains) {
                String itemCountry = this.activity.content.nation;
                String currentCountry = LocaleUtils.getCurrentCountry(this.activity.getApplicationContext());
                if (itemCountry != null && currentCountry != null) {
                    String fallbackCountry = (String) LocaleUtils.countryFallbacks.get(itemCountry);
                    if (fallbackCountry != null && fallbackCountry.equals(currentCountry)) {
                        showTranslate = true;
                    }
                }
            }
            floatingActionButton.setVisibility(showTranslate ? 0 : 8);
            if (!contains) {
                // The guide wins over a widget ad on the same commit. Clearing showedGuideCn and the
                // preference makes it a one-time step.
                if (this.activity.showedGuideCn) {
                    this.activity.suppressAds = true;
                    this.activity.showedGuideCn = false;
                    PrefsHelper.getInstance().putBoolean(this.activity, "showed_guide_CN", false);
                    this.activity.optionSheet.show(this.activity.getSupportFragmentManager(), "dialog_guide_news_contents");
                } else if (this.activity.fromWidget) {
                    // An item whose updateId is 89999999L uses the native ad unit; every other
                    // item uses the sponsor unit.
                    if (this.activity.content.updateId == 89999999L) {
                        // fromWidget is cleared only when showAd returns true, so a refused ad
                        // leaves it set and the next matching commit tries again. On success the
                        // WebView is paused while the ad is up, and adFinishedListener was handed
                        // to showAd to hear when it ends.
                        if (GlobalApplication.instance.nativeAds.showAd(this.activity.adFinishedListener)) {
                            this.activity.fromWidget = false;
                            this.activity.showingAd = true;
                            this.activity.webView.onPause();
                        }
                    } else if (GlobalApplication.instance.sponsorAds.showAd(this.activity.adFinishedListener)) {
                        this.activity.fromWidget = false;
                        this.activity.showingAd = true;
                        this.activity.webView.onPause();
                    }
                }
            }
        }
        // The super call runs for every commit, whether it matched the target or not.
        super.onPageCommitVisible(webView, url);
    }

    @Override
    public final void onPageFinished(WebView webView, String url) {
        // The loading dialog closes once a tracked load finishes on a URL other than the item's
        // own content.url; a finish on content.url itself leaves it open. Its worker thread is
        // quit and cleared first so it does not keep running after the dialog goes.
        if (this.activity.targetUrl != null && !this.activity.content.url.equals(url)) {
            MessageDialog loadingDialog = this.activity.loadingDialog;
            HandlerThread workerThread = loadingDialog.workerThread;
            if (workerThread != null) {
                workerThread.quit();
                loadingDialog.workerThread = null;
            }
            if (loadingDialog.isAdded()) {
                loadingDialog.dismiss();
            }
        }
        // In vocabulary mode the script is injected after every finished page, including pages not
        // tracked by targetUrl. Its result is discarded through the null callback.
        if (this.activity.vocabularyMode) {
            webView.evaluateJavascript(this.activity.getString(R.string.vocabulary_script), null);
        }
    }

    @Override
    public final void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        super.onPageStarted(webView, url, bitmap);
    }

    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
        try {
            // The full URL string, query included, is the cache key, so the same host with
            // different paths gets separate entries.
            String uri = webResourceRequest.getUrl().toString();
            boolean blocked;
            // The host check is done once per URL and cached
            if (!this.blockedUrlCache.containsKey(uri)) {
                String host = "";
                try {
                    // HttpUrl.parse returns null for anything that is not an http or https URL,
                    // and host then stays the empty string for the lookup.
                    HttpUrl parsedUrl = HttpUrl.parse(uri);
                    if (parsedUrl != null) {
                        host = parsedUrl.host();
                    }
                } catch (IllegalArgumentException ignored) {
                }
                // A request to an ad host is blocked.
                blocked = AdHostList.isAdHost(host);
                this.blockedUrlCache.put(uri, Boolean.valueOf(blocked));
            } else {
                blocked = ((Boolean) this.blockedUrlCache.get(uri)).booleanValue();
            }
            if (blocked) {
                // Blocked requests get an empty response
                return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream("".getBytes()));
            }
            // Returning the super result lets the WebView fetch the request normally.
            return super.shouldInterceptRequest(webView, webResourceRequest);
        } catch (Exception ignored) {
            return super.shouldInterceptRequest(webView, webResourceRequest);
        }
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        // Every navigation the WebView asks about overwrites targetUrl. The super call returns
        // false, so the WebView still loads the URL itself.
        this.activity.targetUrl = webResourceRequest.getUrl().toString();
        return super.shouldOverrideUrlLoading(webView, webResourceRequest);
    }
}
