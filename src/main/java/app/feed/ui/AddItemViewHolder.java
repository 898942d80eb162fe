/*
 * Drives the trailing "add" row of a list. The constructor wires the add button to this holder and
 * reads a label view and two colors. A click on the add button appends an empty Options entry
 * straight into the owning VocabularyAdapter's item list, clears its canAdd flag and notifies the
 * adapter of the change.
 */
package app.feed.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import listeners.CatalogListener;
import data.feed.Options;

/**
 * Custom ViewHolder with a button that appends a new item to the list
 */
public final class AddItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public final CatalogListener listener;
    public final LinearLayout addButton;

    public final TextView labelView;
    /**
     * Filled once in the constructor from two color resources in the view's context. Index 0 and
     * index 1 are the only entries.
     */
    public final int[] colors = new int[2];

    public AddItemViewHolder(View view, CatalogListener catalogListener) {
        super(view);

        listener = catalogListener;
        addButton = view.findViewById(2131230876);
        addButton.setOnClickListener(this);
        labelView = view.findViewById(2131230797);

        colors[0] = view.getContext().getColor(2131034154);
        colors[1] = view.getContext().getColor(2131034164);
    }

    @Override
    public final void onClick(View view) {
        // Only the add button is registered on this holder, but the id check still guards against
        // other views.
        if (view.getId() == 2131230876) {
            // The listener must be the VocabularyAdapter itself, because this cast fails for any
            // other CatalogListener.
            VocabularyAdapter adapter = (VocabularyAdapter) listener;

            // canAdd is cleared before the new entry is added.
            adapter.canAdd = false;
            ArrayList items = adapter.items;
            items.add(new Options());

            // notify the inserted row, then refresh the last row
            int position = items.size() - 1;
            adapter.notifyItemRangeInserted(position, 1);
            adapter.notifyItemChanged(adapter.getItemCount() - 1);
        }
    }
}
