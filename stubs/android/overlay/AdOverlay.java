// Stand-in for an AdMob internal (copied library code only).
package overlay;

import android.app.Activity;

public class AdOverlay {
    public Activity activity;
}
