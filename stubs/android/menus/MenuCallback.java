// Stand-in for appcompat's MenuBuilder.Callback as the copied overflow runnable uses it.
package menus;

public interface MenuCallback {
    void onModeChange(MenuModel menu);
}
