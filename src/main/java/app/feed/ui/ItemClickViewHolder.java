/*
 * Holds the trailing row of MultiViewAdapter's keyword mode; a tap on its clickable area sends the
 * row's adapter position to the listener, which must be a KeywordFragment.
 */
package app.feed.ui;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.galsalix.newsfollower.R;

import app.news.ui.KeywordFragment;

public final class ItemClickViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final KeywordListener listener;

    public ItemClickViewHolder(View view, KeywordListener keywordListener) {
        super(view);
        ((RelativeLayout) view.findViewById(R.id.click_item)).setOnClickListener(this);
        this.listener = keywordListener;
    }

    @Override
    public final void onClick(View view) {
        // This can be RecyclerView.NO_POSITION during layout changes, and it is passed on
        // unchecked.
        int position = getAdapterPosition();
        ((KeywordFragment) this.listener).onKeywordClick(position);
    }
}
