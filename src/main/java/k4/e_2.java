package k4;

import android.net.Uri;

import java.util.Locale;

import o5.b_2;

/**
 * URL parsing for the request blocker: b(url) gives the URL's host, or null when the URL is not
 * http(s) or has no host.
 */
public final class e_2 {
    public static b_2 b(String url) {
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        String host = uri.getHost();
        if (host == null || !("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))) {
            return null;
        }
        return new b_2(host.toLowerCase(Locale.ROOT));
    }
}
