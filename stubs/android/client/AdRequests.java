// Stand-in for AdMob's AdRequest-to-parcel converter.
package client;

import android.content.Context;

public final class AdRequests {
    public static Object toParcel(Context context, AdRequestData request) {
        return request;
    }
}
