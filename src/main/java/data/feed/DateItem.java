package data.feed;

/** The date header row that the trend lists put before each day's trends. */
public final class DateItem extends ItemCollection {
}
