package app.feed.ui;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import data.feed.FeedItem;

/**
 * Base of the article lists. Rows of type 11 are ad rows, which lists of unpaid users get every
 * few rows; paging goes on while the last page received was full (50 rows).
 */
public abstract class BaseListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public ItemListener listener;
    public final ArrayList<FeedItem> items = new ArrayList<>();
    /**
     * Rows of the last page received.
     */
    public int totalCount;
    /**
     * True for paying users, whose lists get no ad rows.
     */
    public boolean enabled;

    public BaseListAdapter(boolean purchased) {
        this.enabled = purchased;
    }

    /**
     * Puts an ad row after every `every` rows of list, in place; -1 puts none. With 5, twelve rows
     * get ads after the fifth and the tenth.
     */
    public static void insertSeparators(int every, ArrayList list) {
        if (every > 0) {
            for (int i = every; i < list.size(); i += every + 1) {
                list.add(i, new FeedItem(11));
            }
        }
    }

    /**
     * Appends a page; the caller announces the new range.
     */
    public void addItems(List list) {
        this.totalCount = list.size();
        this.items.addAll(list);
    }

    /**
     * Null means no rows.
     */
    public void replaceItems(List list) {
        this.items.clear();
        if (list != null) {
            this.items.addAll(list);
        }
        this.totalCount = this.items.size();
        notifyDataSetChanged();
    }

    /**
     * Null when position is outside the list.
     */
    public final FeedItem getItem(int position) {
        return position > -1 && position < this.items.size() ? this.items.get(position) : null;
    }

    public final FeedItem removeItem(int position) {
        FeedItem item = this.items.remove(position);
        notifyItemRemoved(position);
        return item;
    }

    /**
     * Marks the row read (category 10) and redraws it; null when position is outside the list.
     */
    public final FeedItem refreshItem(int position) {
        FeedItem item = getItem(position);
        if (item != null) {
            item.readState = 10;
            notifyItemChanged(position);
        }
        return item;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        return this.items.get(position).type;
    }
}
