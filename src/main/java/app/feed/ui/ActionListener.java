package app.feed.ui;

/**
 * Receives taps on the chip rows of MultiViewAdapter mode 0.
 */
public interface ActionListener {
    void onAction(int position);
}
