/*
 * Shows one trending collection per row and opens the first article of that collection on a tap.
 * The click handler looks up the ItemCollection at this row's position in the TrendFragment's
 * adapter and takes its first ArticleRef. It records an analytics event, then builds a FeedItem
 * with the collection's timestamp, formatted as a date, the article's host and whether it is
 * bookmarked. That FeedItem goes to ContentActivity through the fragment's launcher. An empty
 * collection or a null entry does nothing.
 */
package app.feed.ui;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galsalix.newsfollower.activity.ContentActivity;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.ads2.FireEventManager;
import app.news.ui.TrendFragment;
import data.feed.ArticleRef;
import data.feed.FeedItem;
import data.feed.ItemCollection;

/**
 * Custom ViewHolder to display Trend items, i.e. a collection
 */
public final class TrendViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public final TrendListener listener;

    public final TextView rankView;
    public final TextView countView;
    public final TextView timeView;
    public final TextView sourceView;

    public TrendViewHolder(View view, TrendListener eventListener) {
        super(view);

        listener = eventListener;
        // Only this container is registered, so every tap on the row arrives with its id.
        RelativeLayout container = view.findViewById(2131230876);

        container.setOnClickListener(this);

        rankView = view.findViewById(2131231095);
        countView = view.findViewById(2131230993);
        timeView = view.findViewById(2131231210);
        sourceView = view.findViewById(2131231295);
    }

    @Override
    public final void onClick(View view) {
        if (view.getId() == 2131230876) {
            int position = getAdapterPosition();
            // The listener must be a TrendFragment. Its adapter items, settings, launcher and
            // context are all read from it.
            TrendFragment eventGroup = (TrendFragment) listener;

            ItemCollection item = (ItemCollection)
                    ((TrendFragment) listener).adapter.items.get(position);

            if (item != null) {
                ArrayList items = item.getItems();
                // An empty collection gives a null article, which ends the click quietly.
                ArticleRef article = (!items.isEmpty())? (ArticleRef) items.get(0) : null;

                if (article != null) {
                    FireEventManager.getInstance().fireEvent(eventGroup.getContext(), "clicked_trend_item");

                    // The date pattern comes from a string resource and uses the device's default
                    // locale. A new format is made on each tap.
                    String pattern    = eventGroup.getString(2131755397);
                    DateFormat dateFormat = new SimpleDateFormat(pattern, Locale.getDefault());

                    String vocTitle   = article.title;
                    String vocSource  = article.source;

                    // Checks whether a bookmark already exists for this title and url. The answer
                    // becomes the bookmarked flag of the new FeedItem.
                    boolean isVoc = ((TrendFragment) listener).settings.existsBookmark(vocTitle, article.url);


                    String itemUrl = article.url;
                    String itemHost = null;

                    if (itemUrl != null) {
                        Matcher matcher = Pattern.compile("http(s?)://[a-z0-9.]+/")
                                .matcher(itemUrl);

                        // Every match overwrites the last one, so the host kept is the last
                        // http(s) prefix found in the url. With none, itemHost stays null, as it
                        // does for a null url.
                        while (matcher.find()) {
                            itemHost = matcher.group();
                        }
                    }
                    // Formats the collection's timestamp, not the article's, as the status text.
                    String vocStatus  = dateFormat.format(new Date(item.timestamp));

                    // Arguments in order: timestamp, title, url, source, host, formatted date and
                    // bookmark flag.
                    FeedItem newItem = new FeedItem(item.timestamp, vocTitle, itemUrl, vocSource,
                            itemHost, vocStatus, isVoc);

                    // launch activity for article content for the current item
                    Intent mIntent = new Intent(eventGroup.getContext(), ContentActivity.class);

                    // ContentActivity receives the article under the extra key "item".
                    mIntent.putExtra("item", newItem);
                    eventGroup.launcher.launch(mIntent);
                }
            }
        }
    }
}
