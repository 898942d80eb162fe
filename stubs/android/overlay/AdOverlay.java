// Stand-in for an AdMob internal (copied library code only).
package overlay;

public class AdOverlay {
    public android.app.Activity activity;
}
