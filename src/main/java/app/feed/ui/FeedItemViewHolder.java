/*
 * Shows an article row and reports taps and long presses to an ItemListener. A tap on the whole
 * row and a tap on the action view both reach onClick. The two are told apart by a flag that is
 * true only for the action view. A long press on the row calls onItemSelected with the row's
 * position.
 */
package app.feed.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Custom ViewHolder to display article items
 */
public final class FeedItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

    public final ItemListener listener;

    public final ImageView imageView;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView actionView;

    public FeedItemViewHolder(View view, ItemListener itemListener) {
        super(view);

        listener = itemListener;
        FrameLayout container = view.findViewById(2131230865);

        titleView = view.findViewById(2131230888);
        subtitleView = view.findViewById(2131231286);
        imageView = view.findViewById(2131230834);
        actionView = view.findViewById(2131231214);

        actionView.setOnClickListener(this);
        container.setOnClickListener(this);
        container.setOnLongClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        int position = getAdapterPosition();
        // A tap on the container passes false, and only the action view passes true.
        boolean isStarred = (view.getId() == 2131231214);

        listener.onItemClick(position, isStarred);
    }

    @Override
    public final boolean onLongClick(View view) {
        listener.onItemSelected(getAdapterPosition());

        // Returning true consumes the long press, so no ordinary click is also sent for it.
        return true;
    }
}
