/*
 * Shows a paged list of FeedItem rows, with ad rows mixed in, on top of BaseListAdapter. Binding a
 * row past the middle of the list asks the listener for more data. Items added or replaced are
 * first passed through BaseListAdapter.insertSeparators, whose first argument depends on the
 * inherited enabled flag. toggleStarred flips a row's bookmark in place and redraws that row.
 */
package app.feed.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.billing.BillingManager;
import data.feed.FeedItem;

/**
 * Custom RecyclerView adapter for displaying a collection of FeedItem (articles) objects.
 */
public final class ArticleAdapter extends BaseListAdapter {

    /**
     * Handed as a whole to every AdViewHolder when it is bound.
     */
    public final ArrayList extraItems = new ArrayList();

    public ArticleAdapter(Context context, ItemListener listener) {
        // The purchase state from BillingManager is the only value given to the base class.
        super(BillingManager.getInstance(context).isPurchased(context));

        this.context = context;
        this.listener = listener;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // request more items once the list is scrolled past its middle
        int length = items.size();

        // With 20 items and totalCount at least 50, binding any position from 11 up calls
        // onItemsLoaded(20). Below that count no further load is requested.
        if (position > length / 2 && totalCount >= 50) {
            listener.onItemsLoaded(length);
        }

        if (holder instanceof ItemViewHolder) {
            FeedItem item = (FeedItem) items.get(position);
            ItemViewHolder itemHolder = (ItemViewHolder) holder;

            String author   = item.dateText;
            String title    = item.title;
            int type        = item.readState;
            boolean isStarred = item.bookmarked;

            // Hands readState, title, dateText, source and bookmarked to bind in that order.
            itemHolder.bind(type, title, author, item.source, isStarred);
        } else if (holder instanceof AdViewHolder) {
            ((AdViewHolder) holder).bindAd(extraItems);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 11 gets an ad row built from one layout, and every other view type gets an
        // ItemViewHolder from a second layout.
        if (viewType == 11) {
            return new AdViewHolder(LayoutInflater.from(context).inflate(2131427436, parent, false), 0);
        } else {
            return new ItemViewHolder(LayoutInflater.from(context).
                    inflate(2131427437, parent, false), listener);
        }
    }

    @Override
    public final void addItems(List items) {
        // Passes -1 when enabled is true and 5 otherwise. The list is changed in place before the
        // base class stores it, which is why the List must really be an ArrayList.
        BaseListAdapter.insertSeparators(enabled? -1 : 5, (ArrayList) items);

        super.addItems(items);
    }

    @Override
    public final void replaceItems(List items) {
        // Applies the same in-place separator step as addItems, before the base class replaces the
        // contents.
        BaseListAdapter.insertSeparators(enabled? -1 : 5, (ArrayList) items);

        super.replaceItems(items);
    }

    public final FeedItem toggleStarred(int position) {
        FeedItem item = null;

        // Past the end this returns null. Otherwise it flips bookmarked, redraws the row, and
        // returns the updated item.
        if (position < items.size()) {
            ((FeedItem)items.get(position)).bookmarked = !((FeedItem)items.get(position)).bookmarked;

            // The row is redrawn from the item that was just changed. The item returned is that
            // same list object, not a copy.
            notifyItemChanged(position);

            item = (FeedItem)items.get(position);
        }

        return item;
    }
}
