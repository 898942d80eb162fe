// Stand-in for appcompat's MenuBuilder as the copied overflow runnable uses it.
package menus;

public class MenuModel {
    public MenuCallback callback;
}
