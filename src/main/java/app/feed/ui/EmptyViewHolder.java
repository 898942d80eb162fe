/*
 * Wraps a row view with no lookups or binding, for search view type 3.
 */
package app.feed.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class EmptyViewHolder extends RecyclerView.ViewHolder {
    public EmptyViewHolder(View view) {
        super(view);
    }
}
