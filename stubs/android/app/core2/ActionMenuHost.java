package app.core2;

import app.dispatch3.AnchoredPopupController;
import app.dispatch3.MenuAdapter;
import app.dispatch3.MenuBuilder;

/**
 * Stands in for appcompat's ActionMenuPresenter as the menu copies read it.
 */
public class ActionMenuHost {
    public MenuAdapter callback;
    public MenuBuilder menu;
    public AnchoredPopupController overflowPopup;
    public Runnable postedOpenRunnable;

    /**
     * These three always answer false, unlike ActionMenuPresenter's.
     */
    public boolean showOverflowMenu() {
        return false;
    }

    public boolean hideOverflowMenu() {
        return false;
    }

    public boolean isOverflowShowing() {
        return false;
    }
}
