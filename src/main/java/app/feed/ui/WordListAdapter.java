package app.feed.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import data.feed.FeedItem;

/**
 * Bookmark list: article rows of status 20, 21 or 22, and ad rows for unpaid users. The caller
 * sets context and listener after construction.
 */
public final class WordListAdapter extends BaseListAdapter {
    public final ArrayList adRows = new ArrayList();

    public WordListAdapter(boolean purchased) {
        super(purchased);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Past the middle of a list whose last page was full, the next page is asked for.
        int length = items.size();
        if (position > length / 2 && totalCount >= 50) {
            listener.onItemsLoaded(length);
        }
        if (holder instanceof ItemViewHolder) {
            FeedItem item = items.get(position);
            ((ItemViewHolder) holder).bind(item.readState, item.title, item.dateText, item.source, item.bookmarked);
        } else if (holder instanceof AdViewHolder) {
            ((AdViewHolder) holder).bindAd(adRows);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 11) {
            return new AdViewHolder(LayoutInflater.from(context).inflate(2131427436, parent, false), 0);
        }
        return new ItemViewHolder(LayoutInflater.from(context).inflate(2131427437, parent, false), listener);
    }

    @Override
    public final void addItems(List list) {
        BaseListAdapter.insertSeparators(enabled ? -1 : 5, (ArrayList) list);
        super.addItems(list);
    }

    @Override
    public final void replaceItems(List list) {
        BaseListAdapter.insertSeparators(enabled ? -1 : 5, (ArrayList) list);
        super.replaceItems(list);
    }
}
