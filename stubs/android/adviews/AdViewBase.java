// Stand-in for an AdMob internal (copied library code only).
package adviews;

public class AdViewBase {
    public adviews.AdViewBase delegate;

    public java.lang.Object getContext() {
        return null;
    }

    public void loadAd(java.lang.Object a0) {
    }
}
