package app.click;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.google.android.gms.internal.ads.wd;
import com.google.android.gms.internal.ads.we;
import com.google.android.gms.internal.ads.ze;

import java.util.Collections;
import java.util.List;

/**
 * Handles ad click events and their click tracking
 */
public final class AdClickHandler {
    public final wd adConfig;
    public final ze adData;
    public final Context context;
    public boolean trackingOverride;

    /**
     * @param adData the ad data whose clicks are tracked, may be null
     */
    public AdClickHandler(Context context, ze adData) {
        this.context = context;
        this.adData = adData;
        // The config starts with an empty list and false, so only adData can enable tracking here.
        this.adConfig = new wd(Collections.<String> emptyList(), false);
    }

    public void handleClick(String clickUrl) {
        // Only handle the click when click tracking is enabled
        if ((adData != null && ((we) adData).g.C) || adConfig.x) {
            // A null URL becomes empty, so tracking and encoding never receive null.
            clickUrl = clickUrl == null ? "" : clickUrl;

            // Track the link using ad data object
            if (adData != null) {
                ((we) adData).a(clickUrl, null, 3);
            } else if (adConfig.x) {
                // Track links using ad config object
                List trackingUrls = adConfig.y;
                if (trackingUrls != null) {
                    for (String url : (List<String>) trackingUrls) {
                        // Ping each tracking URL with the navigation URL filled in
                        if (!TextUtils.isEmpty(url)) {
                            // For example, "a?u={NAVIGATION_URL}" with the click "x y" pings
                            // "a?u=x%20y".
                            AppServices.instance.urlPinger.ping(context, "", url.replace("{NAVIGATION_URL}", Uri.encode(clickUrl)));
                        }
                    }
                }
            }
        }
    }

    public boolean isClickable() {
        // Clickable is the inverse of the tracking condition, unless trackingOverride forces it to
        // true.
        return ((adData == null || !((we) adData).g.C) && !adConfig.x) || trackingOverride;
    }
}
