package app.feed.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galsalix.newsfollower.R;

/**
 * Article row: title, date and source, with a star on bookmarked rows and a dimmed title once
 * read. A tap opens the article, a tap on the source opens its link outside the app, and a long
 * press asks for the row's options.
 */
public final class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
    public final ItemListener listener;
    public final TextView titleView;
    public final TextView dateView;
    public final TextView sourceView;
    public final ImageView flagView;

    public ItemViewHolder(View view, ItemListener itemListener) {
        super(view);
        this.listener = itemListener;
        View container = view.findViewById(R.id.card_container);
        this.titleView = (TextView) view.findViewById(R.id.text);
        this.dateView = (TextView) view.findViewById(R.id.date_text);
        this.sourceView = (TextView) view.findViewById(R.id.source_link);
        this.flagView = (ImageView) view.findViewById(R.id.flag_icon);
        container.setOnClickListener(this);
        container.setOnLongClickListener(this);
        this.sourceView.setOnClickListener(this);
    }

    /**
     * readState 10 means read.
     */
    public final void bind(int readState, String title, String date, String source, boolean flagged) {
        this.titleView.setText(title);
        this.titleView.setAlpha(readState == 10 ? 0.5f : 1f);
        this.dateView.setText(date);
        this.sourceView.setText(source);
        this.flagView.setVisibility(flagged ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void onClick(View view) {
        this.listener.onItemClick(getAdapterPosition(), view.getId() == R.id.source_link);
    }

    @Override
    public final boolean onLongClick(View view) {
        this.listener.onItemSelected(getAdapterPosition());
        return true;
    }
}
