/*
 * Makes a word row tappable: the holder is its own click listener and passes the row's current
 * adapter position to selectWord.
 */
package app.feed.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galsalix.newsfollower.R;

/**
 * Word row of MultiViewAdapter mode 4; a tap selects the word.
 */
public final class HeaderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final WordSelectListener listener;
    public final TextView nameView;

    public HeaderViewHolder(View view, WordSelectListener wordSelectListener) {
        super(view);
        this.listener = wordSelectListener;
        this.nameView = (TextView) view.findViewById(R.id.title);
        view.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        // The position is read when tapped, so it follows rows that have moved.
        this.listener.selectWord(getAdapterPosition());
    }
}
