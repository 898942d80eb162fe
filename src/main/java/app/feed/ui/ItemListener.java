package app.feed.ui;

/**
 * Callbacks of the article lists' rows: paging, a tap (external means the source label was
 * tapped, which opens the article's link outside the app) and a long press.
 */
public interface ItemListener {
    void onItemsLoaded(int offset);

    void onItemClick(int position, boolean external);

    void onItemSelected(int position);
}
