// Stand-in for appcompat's ActionMenuPresenter.OverflowPopup as the copied open-overflow runnable uses it.
package app.core2;

import android.view.View;

public class OverflowPopup {
    public View anchorView;

    public boolean tryShow() {
        return false;
    }

    public void showPopup(int x, int y, boolean useOffsets, boolean showTitle) {
    }
}
