/*
 * Looks up the row's text view once, at construction, and keeps it as the title view; nothing here
 * binds data or listens.
 */
package app.feed.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galsalix.newsfollower.R;

public final class TitleViewHolder extends RecyclerView.ViewHolder {
    public final TextView titleView;

    public TitleViewHolder(View view) {
        super(view);
        this.titleView = (TextView) view.findViewById(R.id.text);
    }
}
