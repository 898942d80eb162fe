package app.dispatch3;

/**
 * Stands in for appcompat's MenuBuilder as the menu copies use it.
 */
public class MenuBuilder {
    public MenuBuilder getRootMenu() {
        return this;
    }

    public void close(boolean closeAllMenus) {
    }
}
