// Stand-in for an AdMob internal (copied library code only).
package adsclient;

import android.view.ViewGroup;

public class AdContainerHost {
    public ViewGroup container;
}
