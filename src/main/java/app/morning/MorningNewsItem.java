package app.morning;

/**
 * One morning-news page: its row id, country, title and URL. status is the read state: 10 read,
 * 12 unread and created within a day, 11 unread and older.
 */
public final class MorningNewsItem {
    public final long id;
    public final String country;
    public final String title;
    public final String url;
    public int status;

    public MorningNewsItem(long id, String country, String title, String url, int status) {
        this.id = id;
        this.country = country;
        this.title = title;
        this.url = url;
        this.status = status;
    }
}
