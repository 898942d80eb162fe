package app.feed.ui;

import android.view.View;
import android.widget.TextView;

import com.galsalix.newsfollower.R;

import recycler.RecyclerViewHolder;

/**
 * Holds only the R.id.text title view. Nothing is bound here.
 */
public final class TitleViewHolder extends RecyclerViewHolder {
    public final TextView titleView;

    public TitleViewHolder(View view) {
        super(view);
        this.titleView = (TextView) view.findViewById(R.id.text);
    }
}
