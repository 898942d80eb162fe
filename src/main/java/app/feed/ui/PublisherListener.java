package app.feed.ui;

/**
 * Host of the publisher list; PublisherLinkViewHolder casts it to NewsPublishersActivity.
 */
public interface PublisherListener {
}
