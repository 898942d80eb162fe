package app.feed.ui;

import android.view.View;
import android.widget.TextView;

import com.galsalix.newsfollower.R;

import w0.f0_2;

/**
 * Holds only the R.id.text title view. Nothing is bound here.
 */
public final class TitleViewHolder extends f0_2 {
    public final TextView titleView;

    public TitleViewHolder(View view) {
        super(view);
        this.titleView = (TextView) view.findViewById(R.id.text);
    }
}
