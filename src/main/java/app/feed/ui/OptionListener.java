package app.feed.ui;

/**
 * Custom interface for Options View item click actions
 */
public interface OptionListener {

    /**
     * itemId is the id of the clicked view.
     */
    void onIconClick(int itemId, int position);
    /**
     * mode is passed through unchanged to the handler.
     */
    boolean onEditAction(VocabularyAdapter adapter, int rowId, int mode, String item);
}
