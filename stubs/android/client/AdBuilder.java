// Stand-in for AdMob's AdLoader.Builder factory.
package client;

import android.content.Context;

import com.google.android.gms.internal.ads.Tb;

public final class AdBuilder {
    public AdBuilder(AdSdkClient client, Context context, String adUnitId, Tb adapterCreator) {
    }

    public Object build(Context context, boolean remote) {
        return new AdLoaderCore();
    }
}
