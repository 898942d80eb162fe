package web;

import android.webkit.JavascriptInterface;

import bridge.BridgeCallback;

/**
 * The article page's JavaScript interface ("android_nf"): the vocabulary script calls
 * onWordClicked(word) for each word the user taps.
 */
public final class JsBridge {
    public final BridgeCallback callback;

    public JsBridge(BridgeCallback callback) {
        this.callback = callback;
    }

    @JavascriptInterface
    public void onWordClicked(String word) {
        callback.onWordClicked(word);
    }
}
