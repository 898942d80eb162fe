/*
 * Turns a chip card into a button: the holder registers itself as the card's click listener and
 * passes the tapped row's adapter position to the ActionListener.
 */
package app.feed.ui;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galsalix.newsfollower.R;

/**
 * Chip row of MultiViewAdapter mode 0: the whole card is the button, its label shows the name.
 */
public final class ButtonViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final ActionListener listener;
    public final Context context;
    public final View cardView;
    public final TextView labelView;

    public ButtonViewHolder(View view, ActionListener actionListener) {
        super(view);
        this.listener = actionListener;
        this.context = view.getContext();
        this.cardView = view;
        this.labelView = (TextView) view.findViewById(R.id.text);
        view.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        // The position is read at tap time; for a row RecyclerView is removing it can be
        // NO_POSITION (-1), which is passed on unchanged.
        this.listener.onAction(getAdapterPosition());
    }
}
