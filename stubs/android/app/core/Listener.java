package app.core;

/**
 * Stands in for the content-change listener ChangeObserver kind 0 tells (the ads SDK's).
 */
public interface Listener {
    void onContentChanged();
}
