// Stand-in for an AdMob internal (copied library code only).
package adviews;

public class AdViewBase {
    public AdViewBase delegate;

    public Object getContext() {
        return null;
    }

    public void loadAd(Object a0) {
    }
}
