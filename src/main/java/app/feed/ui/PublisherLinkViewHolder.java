/*
 * Opens a news publisher's link when its name is tapped. The holder registers only the name view.
 * On a tap it looks up the Publisher at this row's adapter position in the activity's
 * publisherAdapter item list. If that publisher has a url, it starts an ACTION_VIEW intent from
 * that activity.
 */
package app.feed.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galsalix.newsfollower.activity.NewsPublishersActivity;

import java.util.ArrayList;

import data.feed.Publisher;

/**
 * Custom ViewHolder to display News Publishers items
 */
public final class PublisherLinkViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public final PublisherListener listener;
    public final TextView nameView;

    public PublisherLinkViewHolder(View view, PublisherListener publisherListener) {
        super(view);

        listener = publisherListener;
        nameView = view.findViewById(2131231286);

        nameView.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        if (view.getId() == 2131231286) {
            int position = getAdapterPosition();

            // The listener must be a NewsPublishersActivity, and the row position indexes that
            // activity's publisherAdapter.items directly.
            Publisher publisher = (Publisher)
                    ((ArrayList) ((NewsPublishersActivity) listener).publisherAdapter.items).get(position);

            // A publisher without a url leaves the tap with no effect.
            if (publisher.url != null) {
                Intent browserIntent = new Intent(
                        Intent.ACTION_VIEW, Uri.parse(publisher.url));

                ((NewsPublishersActivity) listener).startActivity(browserIntent);
            }
        }
    }
}
