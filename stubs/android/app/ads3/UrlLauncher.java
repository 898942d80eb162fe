// Stand-in for AdMob's URL and settings utilities.
package app.ads3;

import android.content.Context;

import java.util.HashMap;

public final class UrlLauncher {
    public static HashMap parseKeyMap(String json) {
        return new HashMap();
    }

    public void ping(Context context, String userAgent, String url) {
    }
}
