// Stand-in for an AdMob internal (copied library code only).
package adviews;

import android.os.RemoteException;

public class AdLoaderHandle {
    public Object context;
    public AdLoaderHandle loader;

    public void loadAd(Object a0) throws RemoteException {
    }
}
