package app.feed.ui;

/**
 * Host of the trend list; TrendViewHolder casts it to TrendFragment.
 */
public interface TrendListener {
}
