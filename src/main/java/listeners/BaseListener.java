package listeners;

/**
 * Row callbacks shared by the lists: a tap and the request for the next page.
 */
public interface BaseListener {
    void onItemClick(int position, boolean toggle);

    void onItemsLoaded(int offset);
}
