package data.feed;

/**
 * A news publisher: its name and site URL as stored with the articles.
 */
public final class Publisher {
    public final String name;
    public final String url;

    public Publisher(String name, String url) {
        this.name = name;
        this.url = url;
    }
}
