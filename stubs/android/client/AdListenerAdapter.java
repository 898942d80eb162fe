// Stand-in for AdMob's ad loader service: loads never fill, so no listener is ever called.
package client;

import android.os.RemoteException;

public final class AdListenerAdapter {
    public final NoOpListener listener;

    public AdListenerAdapter(NoOpListener listener) {
        this.listener = listener;
    }

    public void loadAds(Object request, int count) throws RemoteException {
    }
}
