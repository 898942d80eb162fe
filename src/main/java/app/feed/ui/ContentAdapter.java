/*
 * Binds feed items to RecyclerView rows in one of three layouts chosen by a fixed mode, and
 * prepares incoming lists before the base class stores them. Modes 0 and 1 use the item row
 * holder, and mode 0 also creates banner ad rows for view type 11. Any other mode uses the news
 * tab row holder, and its bind step also accepts ad rows. While binding, modes 0 and 1 ask the
 * listener for more items once the user scrolls past the middle. Mode 0 runs insertSeparators on
 * both add and replace, mode 2 on replace only, and toggleItem flips an item's bookmark flag in
 * place.
 */
package app.feed.ui;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import com.galsalix.newsfollower.R;

import app.billing.BillingManager;
import data.feed.FeedItem;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public final class ContentAdapter extends BaseListAdapter {
    /**
     * Passed unchanged to every ad row this adapter binds; the adapter itself only reads it.
     */
    public final ArrayList selections = new ArrayList();
    /**
     * 0 is the feed with ad rows, 1 the feed bound without bookmark state, and any other value the
     * news tab layout; it is fixed at construction.
     */
    public final int mode;

    public ContentAdapter(Context context, ItemListener itemListener, int mode) {
        // Purchase state is asked for once, at construction, and handed to the base class.
        super(BillingManager.getInstance(context).isPurchased(context));
        this.mode = mode;
        this.context = context;
        this.listener = itemListener;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (this.mode)  {
            case 0:
                if (holder instanceof ItemViewHolder) {
                    ArrayList list = this.items;
                    int size = list.size();
                    // Paging rule: once binding passes the middle of the list and totalCount is at
                    // least 50, more items are requested from the current size. With 40 items,
                    // binding position 21 calls onItemsLoaded(40). Every later bind calls it again
                    // until the list grows.
                    if (position > size / 2 && this.totalCount >= 50) {
                        this.listener.onItemsLoaded(size);
                    }
                    FeedItem feedItem = (FeedItem) list.get(position);
                    ((ItemViewHolder) holder).bind(feedItem.readState, feedItem.title, feedItem.dateText, feedItem.source, feedItem.bookmarked);
                    return;
                } else if (holder instanceof AdViewHolder) {
                    ((AdViewHolder) holder).bindAd(this.selections);
                    return;
                }
                return;
            case 1:
                ArrayList list = this.items;
                int size = list.size();
                // Same paging rule as mode 0, but it is checked before the holder type, so it also
                // fires for rows that are not item rows.
                if (position > size / 2 && this.totalCount >= 50) {
                    this.listener.onItemsLoaded(size);
                }
                if (holder instanceof ItemViewHolder) {
                    FeedItem feedItem = (FeedItem) list.get(position);
                    ((ItemViewHolder) holder).bind(feedItem.readState, feedItem.title, feedItem.dateText, feedItem.source, false);
                    return;
                }
                return;
            default:
                if (holder instanceof FeedItemViewHolder) {
                    FeedItem feedItem = (FeedItem) this.items.get(position);
                    FeedItemViewHolder feedItemViewHolder = (FeedItemViewHolder) holder;
                    // The fields map crosswise: the item title goes to actionView, dateText is
                    // treated as the author line, and source fills the subtitle.
                    String source = feedItem.title;
                    String author = feedItem.dateText;
                    boolean flagged = feedItem.bookmarked;
                    String subtitle = feedItem.source;
                    // Cuts the subtitle and the dashes or spaces before it out of the author text; an
                    // empty subtitle cuts nothing
                    String authorText = author != null && !subtitle.isEmpty() ? author.replaceAll(Pattern.quote(subtitle), "!@#").replaceAll("[-\\s]*!@#", "") : author;
                    // Example: the author "Morning Star - City Times" with the subtitle "City
                    // Times" first becomes "Morning Star - !@#", then the second replace drops " -
                    // !@#", leaving "Morning Star".
                    feedItemViewHolder.actionView.setText(source);
                    feedItemViewHolder.titleView.setText(authorText);
                    feedItemViewHolder.subtitleView.setText(subtitle);
                    // 0 is View.VISIBLE and 8 is View.GONE, so an unflagged row hides the marker
                    // and frees its space.
                    int visibility = flagged ? 0 : 8;
                    feedItemViewHolder.imageView.setVisibility(visibility);
                    return;
                } else if (holder instanceof AdViewHolder) {
                    ((AdViewHolder) holder).bindAd(this.selections);
                    return;
                }
                return;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup recyclerView, int viewType) {
        switch (this.mode)  {
            case 0:
                // View type 11 gets the banner ad layout; any other type gets a normal item row.
                if (viewType == 11) {
                    return new AdViewHolder(LayoutInflater.from(this.context).inflate(R.layout.banner_ad, recyclerView, false), 1);
                }
                return new ItemViewHolder(LayoutInflater.from(this.context).inflate(R.layout.row_item, recyclerView, false), this.listener);

            case 1:
                return new ItemViewHolder(LayoutInflater.from(this.context).inflate(R.layout.row_item, recyclerView, false), this.listener);
            default:
                return new FeedItemViewHolder(LayoutInflater.from(this.context).inflate(R.layout.news_tab_item, recyclerView, false), this.listener);
        }
    }

    @Override
    public final void addItems(List list) {
        switch (this.mode)  {
            case 0:
                // Runs on the caller's list before the base class takes it, with 5 when enabled is
                // false and -1 when it is true. The list must be an ArrayList or the cast throws.
                BaseListAdapter.insertSeparators(enabled ? -1 : 5, (ArrayList) list);
                super.addItems(list);
                return;
            default:
                super.addItems(list);
                return;
        }
    }

    @Override
    public final void replaceItems(List list) {
        switch (this.mode)  {
            case 0:
                BaseListAdapter.insertSeparators(enabled ? -1 : 5, (ArrayList) list);
                super.replaceItems(list);
                return;
            // Mode 2 always passes -1, whatever enabled holds; its addItems path adds no
            // separators at all.
            case 2:
                BaseListAdapter.insertSeparators(-1, (ArrayList) list);
                super.replaceItems(list);
                return;
            default:
                super.replaceItems(list);
                return;
        }
    }

    /**
     * Flips the bookmark flag of the item at position, refreshes that row and returns the new
     * flag. A position at or past the end changes nothing and returns false. A negative position
     * is not checked, so the list lookup throws. Both branches do the same work.
     */
    public final boolean toggleItem(int position) {
        boolean flagged = false;
        switch (this.mode)  {
            case 0:

                if (position < this.items.size()) {
                    ((FeedItem) this.items.get(position)).bookmarked = !((FeedItem) this.items.get(position)).bookmarked;
                    notifyItemChanged(position);
                    // Read after the flip, so a toggle from false to true returns true.
                    if (((FeedItem) this.items.get(position)).bookmarked) {
                        flagged = true;
                    }
                }
                return flagged;
            default:
                if (position < this.items.size()) {
                    ((FeedItem) this.items.get(position)).bookmarked = !((FeedItem) this.items.get(position)).bookmarked;
                    notifyItemChanged(position);
                    if (((FeedItem) this.items.get(position)).bookmarked) {
                        flagged = true;
                    }
                }
                return flagged;
        }
    }
}
