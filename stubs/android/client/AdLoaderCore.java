// Stand-in for AdMob's AdLoader builder core.
package client;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.H9;
import com.google.android.gms.internal.ads.za;

public final class AdLoaderCore {
    /**
     * Empty, so the listener is never registered, unlike the SDK.
     */
    public void addNativeAdListener(za listener) throws RemoteException {
    }

    public void setNativeAdOptions(H9 options) throws RemoteException {
    }

    public AdListenerAdapter buildLoader() throws RemoteException {
        return new AdListenerAdapter(new NoOpListener());
    }
}
