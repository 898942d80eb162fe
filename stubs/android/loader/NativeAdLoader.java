// Stand-in for AdMob's AdLoader.
package loader;

import android.content.Context;

import client.AdListenerAdapter;

/**
 * Only stores context and service.
 */
public final class NativeAdLoader {
    public final Context context;
    public final AdListenerAdapter service;

    public NativeAdLoader(Context context, AdListenerAdapter service) {
        this.context = context;
        this.service = service;
    }
}
