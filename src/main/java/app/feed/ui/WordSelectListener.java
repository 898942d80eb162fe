package app.feed.ui;

/**
 * Receives the word row picked in MultiViewAdapter mode 4.
 */
public interface WordSelectListener {
    void selectWord(int position);
}
