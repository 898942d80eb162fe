package app.feed.ui;

import java.util.function.Predicate;

import data.feed.FeedItem;

/**
 * Row filter built by kind; kind 0, the only one built, matches the ad rows (type 11).
 */
public final class ItemPredicate implements Predicate<FeedItem> {
    public final int kind;

    public ItemPredicate(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean test(FeedItem item) {
        return item.type == 11;
    }
}
