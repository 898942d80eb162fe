// Stand-in for an AdMob internal (copied library code only).
package adviews;

public class AdLoaderHandle {
    public java.lang.Object context;
    public adviews.AdLoaderHandle loader;

    public void loadAd(java.lang.Object a0) throws android.os.RemoteException {
    }
}
