/*
 * Drives five different lists through one RecyclerView adapter, and the constructor used fixes
 * both the mode and the listener type. Mode 0 shows selectable label buttons, 1 numbered keywords
 * plus one trailing click row, 2 publisher links, 3 trends grouped under date headers, and 4
 * vocabulary headers over a list the caller owns. getItemCount, getItemViewType,
 * onCreateViewHolder and onBindViewHolder all branch on mode. KeywordViewHolder also changes the
 * public item list directly and notifies this adapter itself.
 */
package app.feed.ui;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import com.galsalix.newsfollower.R;

import vocab.VocabularyEntry;
import data.feed.ArticleRef;
import data.feed.DateItem;
import data.feed.FlaggedLabel;
import data.feed.ItemCollection;
import data.feed.Record;
import data.feed.Publisher;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class MultiViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    /**
     * Every element must be of its mode's item class (FlaggedLabel, Record, Publisher,
     * ItemCollection or VocabularyEntry), since binding casts without checking.
     */
    public final List items;
    /**
     * Typed Object because its interface differs per mode; onCreateViewHolder casts it back, and
     * each constructor pairs one listener type with its mode.
     */
    public final Object listener;
    // Selects which item type, layouts and listener this adapter works with
    public final int mode;

    public MultiViewAdapter(Context context, ActionListener actionListener) {
        this.items = new ArrayList();
        this.context = context;
        this.listener = actionListener;
        this.mode = 0;
    }

    public MultiViewAdapter(Context context, KeywordListener keywordListener) {
        this.items = new ArrayList();
        this.context = context;
        this.listener = keywordListener;
        this.mode = 1;
    }

    public MultiViewAdapter(Context context, PublisherListener publisherListener) {
        this.items = new ArrayList();
        this.context = context;
        this.listener = publisherListener;
        this.mode = 2;
    }

    public MultiViewAdapter(Context context, TrendListener trendListener) {
        this.items = new ArrayList();
        this.context = context;
        this.listener = trendListener;
        this.mode = 3;
    }

    public MultiViewAdapter(Context context, ArrayList arrayList, WordSelectListener headerListener) {
        this.context = context;
        this.listener = headerListener;
        // Kept by reference, not copied, so the caller's later changes to this list show up once
        // the adapter is notified.
        this.items = arrayList;
        this.mode = 4;
    }

    @Override
    public final int getItemCount() {
        switch (this.mode)  {
            case 0:
                return this.items.size();
            case 1:
                // Adds one row past the keywords: with 3 keywords there are 4 rows, positions 0 to
                // 2 for keywords and 3 for the click row.
                return this.items.size() + 1;
            case 2:
                return this.items.size();
            case 3:
                return this.items.size();
            default:
                return this.items.size();
        }
    }

    @Override
    public final int getItemViewType(int position) {
        switch (this.mode)  {
            case 1:
                // Only the last row is type 11; with no keywords, the single row at position 0 is
                // type 11.
                return position == getItemCount() - 1 ? 11 : 10;
            case 3:
                // Date entries are read as ItemCollection when bound, so a DateItem must be one
                // for the timestamp cast to succeed.
                return this.items.get(position) instanceof DateItem ? 10 : 11;
            default:
                return 0;
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (this.mode)  {
            case 0:
                if (holder instanceof ButtonViewHolder) {
                    ButtonViewHolder buttonViewHolder = (ButtonViewHolder) holder;
                    FlaggedLabel flaggedLabel = (FlaggedLabel) this.items.get(position);
                    // level holds a string resource id, so setText resolves the text rather than
                    // showing the number.
                    int labelRes = flaggedLabel.level;
                    boolean selected = flaggedLabel.active;
                    buttonViewHolder.labelView.setText(labelRes);
                    // The active label gets light text on a blue card, and the rest get secondary
                    // text on a silver card.
                    buttonViewHolder.labelView.setTextColor(buttonViewHolder.context.getColor(selected ? R.color.text_light : R.color.text_secondary));
                    buttonViewHolder.cardView.setBackground(buttonViewHolder.context.getDrawable(selected ? R.drawable.card_round_blue : R.drawable.card_round_silver));
                    break;
                }
                break;
            case 1:
                if (holder instanceof KeywordViewHolder) {
                    KeywordViewHolder keywordViewHolder = (KeywordViewHolder) holder;
                    // The trailing row at position items.size() is never a KeywordViewHolder, so
                    // this lookup stays in range.
                    keywordViewHolder.keywordView.setText((position + 1) + ". " + ((Record) this.items.get(position)).key);
                    return;
                }
                return;
            case 2:
                if (holder instanceof PublisherLinkViewHolder) {
                    PublisherLinkViewHolder publisherLinkViewHolder = (PublisherLinkViewHolder) holder;
                    publisherLinkViewHolder.nameView.setText(((Publisher) this.items.get(position)).name);
                    return;
                }
                return;
            case 3:
                if (holder instanceof DateViewHolder) {
                    DateViewHolder dateViewHolder = (DateViewHolder) holder;
                    // timestamp is taken as epoch milliseconds and shown through the holder's own
                    // date format.
                    dateViewHolder.dateView.setText(dateViewHolder.dateFormat.format(new Date(((ItemCollection) this.items.get(position)).timestamp)));
                    return;
                } else if (holder instanceof TrendViewHolder) {
                    ItemCollection itemCollection = (ItemCollection) this.items.get(position);
                    TrendViewHolder trendViewHolder = (TrendViewHolder) holder;
                    int rank = itemCollection.index;
                    ArrayList articles = itemCollection.getItems();
                    String articleTitle = "";
                    // With no articles the time view is set to an empty string, which clears any
                    // text left by a recycled row.
                    if (!articles.isEmpty()) {
                        articleTitle = ((ArticleRef) articles.get(0)).title;
                    }
                    trendViewHolder.rankView.setText(String.valueOf(rank));
                    // The fields map crosswise: summary fills the source view, and the first
                    // article's title fills the time view.
                    trendViewHolder.sourceView.setText(itemCollection.summary);
                    trendViewHolder.timeView.setText(articleTitle);
                    trendViewHolder.countView.setText((itemCollection.duration / 1000) + "K+");
                    return;
                }
                return;
            default:
                if (holder instanceof HeaderViewHolder) {
                    HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
                    headerViewHolder.nameView.setText(((VocabularyEntry) this.items.get(position)).dmodel);
                    return;
                }
                return;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup recyclerView, int viewType) {
        switch (this.mode)  {
            case 0:
                return new ButtonViewHolder(LayoutInflater.from(this.context).inflate(R.layout.button_content, recyclerView, false), (ActionListener) this.listener);
            case 1:
                return viewType == 10 ? new KeywordViewHolder(LayoutInflater.from(this.context).inflate(R.layout.keyword, recyclerView, false), (KeywordListener) this.listener) : new ItemClickViewHolder(LayoutInflater.from(this.context).inflate(R.layout.click_item, recyclerView, false), (KeywordListener) this.listener);
            case 2:
                return new PublisherLinkViewHolder(LayoutInflater.from(this.context).inflate(R.layout.publisher_link, recyclerView, false), (PublisherListener) this.listener);
            case 3:
                return viewType == 10 ? new DateViewHolder(LayoutInflater.from(this.context).inflate(R.layout.date_group, recyclerView, false)) : new TrendViewHolder(LayoutInflater.from(this.context).inflate(R.layout.trend_item, recyclerView, false), (TrendListener) this.listener);
            default:
                return new HeaderViewHolder(LayoutInflater.from(this.context).inflate(R.layout.header_item, recyclerView, false), (WordSelectListener) this.listener);
        }
    }

    /**
     * Deactivates every label except the one at position, which is left as it is. It sends no
     * change notification, so the caller must refresh the rows. Every item must be a FlaggedLabel,
     * so it fits mode 0 only. A position outside the list clears them all.
     */
    public final void clearSelectionExcept(int position) {
        int i = 0;
        while (i < this.items.size()) {
            if (i != position && ((FlaggedLabel) this.items.get(i)).active) {
                ((FlaggedLabel) this.items.get(i)).active = false;
            }
            i++;
        }
    }

    public final void addItems(ArrayList arrayList) {
        switch (this.mode)  {
            // Mode 1 appends and redraws everything; a null list makes addAll throw.
            case 1:
                this.items.addAll(arrayList);
                notifyDataSetChanged();
                return;
            default:
                // Other modes replace the whole list but ignore a null or empty argument, so this
                // path never empties the adapter; replaceItems can.
                if (arrayList != null && arrayList.size() > 0) {
                    this.items.clear();
                    this.items.addAll(arrayList);
                    notifyDataSetChanged();
                    return;
                }
                return;
        }
    }

    public final void replaceItems(List list) {
        switch (this.mode)  {
            case 0:
                if (!this.items.isEmpty()) {
                    // Removal is announced while the old size is still known, before the clear.
                    notifyItemRangeRemoved(0, this.items.size());
                }
                this.items.clear();
                this.items.addAll(list);
                // The caller's list is emptied after copying, so it no longer holds the new
                // contents afterwards.
                list.clear();
                notifyItemRangeInserted(0, this.items.size());
                return;
            default:
                int itemCount = this.items.size();
                if (itemCount > 0) {
                    notifyItemRangeRemoved(0, itemCount);
                }
                this.items.clear();
                this.items.addAll(list);
                list.clear();
                // Both ranges cover the items alone, so the extra row of mode 1 stays where it is.
                notifyItemRangeInserted(0, this.items.size());
                return;
        }
    }
}
