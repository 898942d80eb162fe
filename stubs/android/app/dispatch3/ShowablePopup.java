package app.dispatch3;

/**
 * Stands in for appcompat's ShowableListMenu.
 */
public interface ShowablePopup {
    boolean isShowing();
}
