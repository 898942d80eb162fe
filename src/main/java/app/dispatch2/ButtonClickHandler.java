/*
 * Gives several screens one click listener class whose kind is fixed at construction and casts
 * target to that screen's type, so a kind paired with the wrong target fails with a
 * ClassCastException. The bookmark branches change the row in the adapter first, and that result
 * decides whether the repository adds or removes the bookmark. The screen's counter is then moved
 * up or down by one, giving the net change. Delete taps only open a confirmation; this class
 * removes nothing itself.
 */
package app.dispatch2;

import android.content.Context;
import android.view.View;

import com.galsalix.newsfollower.R;
import com.galsalix.newsfollower.activity.KeywordContentsActivity;
import com.galsalix.newsfollower.activity.MainActivity;
import com.galsalix.newsfollower.activity.SearchActivity;

import app.dialog.SortDialog;
import app.news.NewsRepository;
import app.news.ui.NewsListFragment;
import app.prefs.PrefsHelper;
import data.feed.FeedItem;

/**
 * Button listener whose behaviour is chosen by kind. Kinds 2 (KeywordContentsActivity),
 * 3 (SearchActivity) and 5 (NewsListFragment) serve the long-press option sheet: its primary
 * text adds or removes the bookmark of the pressed row, its secondary text asks to delete the
 * row; every tap closes the sheet. Kind 4 is SortDialog's close button, which applies a changed
 * order. Kind 0 is an alert dialog's button, which closes the dialog.
 */
public final class ButtonClickHandler implements View.OnClickListener {
    /**
     * Picks the branch in onClick and must match target's class.
     */
    public final int kind;
    public final Object target;

    public ButtonClickHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                DialogController controller = (DialogController) this.target;
                // The dialog is not handled here; message 1, carrying host as its object, goes to
                // the controller's handler.
                controller.handler.obtainMessage(1, controller.host).sendToTarget();
                return;
            }
            case 2: {
                KeywordContentsActivity activity = (KeywordContentsActivity) this.target;
                // Dismissed before the null check, so a tap closes the sheet even when no row is
                // selected.
                activity.optionDialog.dismiss();
                FeedItem item = activity.selectedContent;
                if (item == null) {
                    return;
                }
                NewsRepository repository = activity.repository;
                if (view.getId() == R.id.dialog_primary_text) {
                    // Keyword articles are bookmarked as type 21 under their contents row.
                    if (activity.contentAdapter.toggleItem(activity.longPressPosition)) {
                        repository.contentsDao.setBookmark(true, item.id);
                        repository.bookmarkDao.insertBookmark(item, 21);
                        // Net count of this screen's changes: adding then removing the same row
                        // leaves it at 0.
                        activity.bookmarkDelta++;
                    } else {
                        repository.contentsDao.setBookmark(false, item.id);
                        // Deletes straight through the helper's database every bookmark row whose
                        // parent_id is the article's id and whose type is 21.
                        repository.bookmarkDao.helper.getWritableDatabase().delete("bookmark", "parent_id = ? and type = ?",
                                new String[]{String.valueOf(item.id), String.valueOf(21)});
                        activity.bookmarkDelta--;
                    }
                } else if (view.getId() == R.id.dialog_secondary_text) {
                    // Only opens the confirmation dialog; the row stays until that dialog acts.
                    activity.deleteDialog.show(activity.getSupportFragmentManager());
                }
                return;
            }
            case 3: {
                SearchActivity activity = (SearchActivity) this.target;
                activity.optionDialog.dismiss();
                FeedItem item = activity.selectedItem;
                // This kind has no delete action, so only the primary text does anything.
                if (item != null && view.getId() == R.id.dialog_primary_text) {
                    // Search results are direct links, bookmarked as type 22.
                    if (activity.newsAdapter.toggleItem(activity.longClickedPosition)) {
                        activity.repository.bookmarkDao.insertBookmark(item, 22);
                        activity.changedCount++;
                    } else {
                        // Search bookmarks are matched by title and url, not by id.
                        activity.repository.deleteBookmarkByTitleUrl(item.title, item.url);
                        activity.changedCount--;
                    }
                }
                return;
            }
            case 4: {
                SortDialog dialog = (SortDialog) this.target;
                KeywordContentsActivity activity = (KeywordContentsActivity) dialog.listener;
                // An unchanged order skips the preference write and the reload.
                if (activity.sortType != dialog.sortType) {
                    Context context = dialog.getContext();
                    PrefsHelper.getInstance().putInt(dialog.sortType, context, "key_sort_type");
                    activity.sortType = dialog.sortType;
                    // Reloads the first page (offset 0) of the keyword's contents in the new
                    // order, replacing the loaded rows, so paging starts over.
                    activity.contentAdapter.replaceItems(
                            activity.repository.contentsDao.getContentsPage(activity.keyword.rowId, 0, activity.sortType));
                }
                // Reached whether or not the order changed.
                dialog.dismissIfAdded();
                return;
            }
            default: {
                // The default branch serves kind 5 and any other kind not listed above.
                NewsListFragment fragment = (NewsListFragment) this.target;
                fragment.loadState.dismiss();
                FeedItem selected = fragment.selectedItem;
                if (selected == null) {
                    return;
                }
                if (view.getId() == R.id.dialog_primary_text) {
                    // Headlines are bookmarked as type 20 under their news row; the saved page
                    // is reloaded either way.
                    FeedItem item = fragment.adapter.toggleStarred(fragment.selectedPosition);
                    if (item != null) {
                        NewsRepository repository = fragment.bookmarkRepo;
                        if (item.bookmarked) {
                            repository.newsDao.setBookmark(true, item.id);
                            repository.bookmarkDao.insertBookmark(item, 20);
                        } else {
                            // removeBookmark takes only the id and is responsible for the news
                            // row's flag as well as the bookmark.
                            repository.removeBookmark(item.id);
                        }
                        ((MainActivity) fragment.listener).refreshList();
                    }
                } else if (view.getId() == R.id.dialog_secondary_text) {
                    // Opens the delete confirmation in the fragment's child manager; no row is
                    // removed yet.
                    fragment.pagingHelper.show(fragment.getChildFragmentManager());
                }
                return;
            }
        }
    }
}
