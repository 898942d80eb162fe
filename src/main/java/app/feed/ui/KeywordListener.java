package app.feed.ui;

/**
 * Receives taps on keyword rows and on the extra add row after them.
 */
public interface KeywordListener {
    void onKeywordClick(int position);
}
