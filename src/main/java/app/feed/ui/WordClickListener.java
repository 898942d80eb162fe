package app.feed.ui;

/**
 * Receives a tapped highlighted word of the search result rows.
 */
public interface WordClickListener {
    void onKeywordClick(String word);
}
