// Stand-in for appcompat's ActionMenuPresenter as the copied open-overflow runnable uses it.
package app.core2;

import menus.MenuModel;

public class OverflowMenuPresenter {
    public MenuModel menu;
    public Object menuView;
    public OverflowPopup overflowPopup;
    public Runnable postedOpenRunnable;
}
