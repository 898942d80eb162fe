/*
 * Shows a topic row with a title and a status label. Only the row container is registered for
 * clicks. A click passes the row position and a flag to the listener's onItemClick, with the
 * listener cast to MorningNewsFragment.
 */
package app.feed.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.news.ui.MorningNewsFragment;

/**
 * Custom ViewHolder to display TopicList items
 */
public final class ToggleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public final ItemToggleListener listener;
    public final TextView titleView;
    public final TextView statusView;

    public ToggleViewHolder(View view, ItemToggleListener itemClickListener) {
        super(view);

        listener = itemClickListener;
        FrameLayout container = view.findViewById(2131230865);
        titleView = view.findViewById(2131231286);
        statusView = view.findViewById(2131231238);

        // The title and status views get no listener of their own.
        container.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        // The listener must be a MorningNewsFragment, because the call that follows casts it.
        int position = getAdapterPosition();
        boolean isToggle = (view.getId() == 2131231214);

        ((MorningNewsFragment) listener).onItemClick(position, isToggle);
    }
}
