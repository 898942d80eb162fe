/*
 * Lists strings as title rows and always adds one more row at the end. getItemCount reports one
 * more than the item count. getItemViewType gives the last position type 11 and every other
 * position type 10, and onCreateViewHolder turns these into a TitleViewHolder or an
 * EmptyViewHolder. Only title rows are bound with text.
 */
package app.feed.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * RecyclerView Adapter for a list of string.
 */
public final class StringListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final ArrayList items = new ArrayList();
    public final Context context;

    public StringListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TitleViewHolder) {
            // The trailing position always gets type 11, so this lookup never reaches index
            // items.size().
            String text = (String) items.get(position);

            if (text != null) {
                // spaces and zero-width spaces become non-breaking spaces
                String displayText = text.replaceAll("[ \u200b]+", "\u00a0");

                ((TitleViewHolder) holder).titleView.setText(displayText);
            }
        }
    }

    @Override
    public final int getItemViewType(int position) {
        // With 3 strings the count is 4: positions 0 to 2 are type 10 and position 3 is type 11.
        if (getItemCount() - 1 == position) {
            return 11;
        } else {
            return 10;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = this.context;

        if (viewType == 10) {
            return new TitleViewHolder(
                    LayoutInflater.from(context).inflate(2131427435, parent, false));
        } else if (viewType == 11) {
            return new EmptyViewHolder(
                    LayoutInflater.from(context).inflate(2131427430, parent, false));
        }

        // getItemViewType only ever produces 10 or 11, so these two branches cover every type this
        // adapter asks for.
        return null;
    }

    @Override
    public final int getItemCount() {
        // The extra row keeps the list non-empty: with no strings it still holds the single
        // trailing row.
        return items.size() + 1;
    }
}
