/*
 * Runs in one of two modes, fixed by the constructor that was called. Mode 0 shows MorningNewsItem
 * rows with a colored status label through ToggleViewHolder. It also asks its MorningNewsFragment
 * for more rows once binding passes the middle of the list. Mode 1 shows Record keys as a
 * single-choice list through OptionViewHolder. selectedIndex means something different in each
 * mode. findPositionById and clearItemMark read the items as MorningNewsItem, so they fit mode 0.
 */
package app.feed.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.morning.MorningNewsItem;
import app.news.ui.MorningNewsFragment;
import data.feed.Record;

/**
 * Custom RecyclerView adapter for displaying a collection of MorningNewsItem objects.
 */
public final class TopicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final ArrayList items = new ArrayList();

    /**
     * 0 for the toggle list and 1 for the option list. It decides how rows are bound and which
     * holder is created.
     */
    public final int mode;
    public final Context context;
    /**
     * Held as Object because it is an ItemToggleListener in mode 0 and an OptionSelectListener in
     * mode 1. Each mode casts it back.
     */
    public final Object listener;

    /**
     * In mode 0 it is compared with 50 as a threshold for requesting more rows. In mode 1 it is
     * the position shown as checked.
     */
    public int selectedIndex;

    public TopicAdapter(Context context, ItemToggleListener listener) {
        this.mode = 0;
        this.context = context;
        this.listener = listener;
    }

    public TopicAdapter(Context context, OptionSelectListener listener) {
        this.mode = 1;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (mode) {
            case 0: {
                int length = items.size();

                // With 30 items and selectedIndex at least 50, binding positions 16 to 29 calls
                // onItemsLoaded(30). The listener must be a MorningNewsFragment.
                if (position > length / 2 && selectedIndex >= 50) {
                    ((MorningNewsFragment) listener).onItemsLoaded(length);
                }

                if (holder instanceof ToggleViewHolder) {
                    MorningNewsItem item = (MorningNewsItem) items.get(position);
                    ToggleViewHolder itemHolder = (ToggleViewHolder) holder;

                    String title = item.title;
                    int status = item.status;

                    itemHolder.titleView.setText(title);
                    int stringId;

                    // Status 10 and status 12 each have their own background and text. Every other
                    // value falls back to a third pair.
                    switch (status) {
                        case 10:
                            itemHolder.statusView.setBackgroundResource(2131165317);
                            stringId = 2131755404;

                            break;
                        case 12:
                            itemHolder.statusView.setBackgroundResource(2131165315);
                            stringId = 2131755402;

                            break;
                        default:
                            itemHolder.statusView.setBackgroundResource(2131165318);
                            stringId = 2131755403;
                    }
                    itemHolder.statusView.setText(stringId);
                }
                break;
            }
            case 1: {
                if (holder instanceof OptionViewHolder) {
                    OptionViewHolder itemHolder = (OptionViewHolder) holder;
                    String text = ((Record) items.get(position)).key;
                    // Exactly one row is checked when selectedIndex is a valid position. A value
                    // outside the range leaves every row unchecked.
                    boolean isChecked  = (selectedIndex == position);
                    // Only the last row hides its divider.
                    boolean isDisabled = (items.size()-1 == position);

                    itemHolder.titleView.setText(text);
                    itemHolder.checkButton.setChecked(isChecked);
                    itemHolder.dividerView.setVisibility(isDisabled ? View.GONE : View.VISIBLE);
                }
                break;
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Object listener = this.listener;
        Context context = this.context;

        // Any mode other than 0 builds option rows.
        switch (this.mode) {
            case 0:
                return new ToggleViewHolder(LayoutInflater
                        .from(context)
                        .inflate(2131427434, parent, false), (ItemToggleListener) listener
                );
            default:
                return new OptionViewHolder(LayoutInflater
                        .from(context)
                        .inflate(2131427452, parent, false),
                        (OptionSelectListener) listener);
        }
    }

    @Override
    public final int getItemCount() {
        // Both modes report the plain item count, with no extra rows.
        switch (mode) {
            case 0: {
                return items.size();
            }
            case 1:
            default:
            return items.size();
        }
    }

    /**
     * Scans from the start and returns the first MorningNewsItem whose id matches. An id of 0 or
     * less, or no match, gives -1.
     */
    public final int findPositionById(long id) {
        int position = -1;

        if (id > 0) {
            for (int i=0; i < items.size(); i++) {
                MorningNewsItem item = (MorningNewsItem) items.get(i);

                if (item.id == id) {
                    position = i;
                    break;
                }
            }
        }
        return position;
    }

    /**
     * Positions outside the list are ignored. The row is set to status 10 and redrawn only if it
     * had another status, so repeat calls cause no extra redraw.
     */
    public final void clearItemMark(int position) {
        if (position > -1 && position < items.size()) {
            if (((MorningNewsItem) items.get(position)).status != 10) {
                ((MorningNewsItem) items.get(position)).status = 10;

                notifyItemChanged(position);
            }
        }

    }
}
