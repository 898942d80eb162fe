package app.feed.ui;

/**
 * Receives the row picked in TopicAdapter's option list.
 */
public interface OptionSelectListener {
    void onOptionSelected(int index);
}
