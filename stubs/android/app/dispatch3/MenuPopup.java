package app.dispatch3;

import android.graphics.Rect;
import android.widget.PopupWindow;

/**
 * Stands in for appcompat's MenuPopup as AnchoredPopupController (MenuPopupHelper) drives it.
 */
public abstract class MenuPopup implements ShowablePopup {
    public Rect epicenterBounds;

    public void addMenu(MenuBuilder menu) {
    }

    public void setListener(PopupWindow.OnDismissListener listener) {
    }

    public void setAnchorView(android.view.View anchor) {
    }

    public void setAdapter(MenuAdapter callback) {
    }

    public void setModal(boolean modal) {
    }

    public void setGravity(int gravity) {
    }

    public void setResizeForSplitTasks(boolean resize) {
    }

    public void setHorizontalOffset(int offset) {
    }

    public void setVerticalOffset(int offset) {
    }

    public void show() {
    }

    /**
     * Always reports not showing, unlike appcompat's menu popups, which report whether their popup
     * window is up.
     */
    @Override
    public boolean isShowing() {
        return false;
    }
}
