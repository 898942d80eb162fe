package app.dialog;

/**
 * Host of SortDialog; ButtonClickHandler kind 4 casts it to KeywordContentsActivity to apply the
 * chosen order.
 */
public interface DialogActionListener {
}
