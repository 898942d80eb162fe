package app.dispatch3;

/**
 * Stands in for appcompat's MenuPresenter.Callback: a menu closed, a submenu opened.
 */
public interface MenuAdapter {
    void onMenuClosed(MenuBuilder menu, boolean allMenusAreClosing);

    boolean onSubMenuOpened(MenuBuilder menu);
}
