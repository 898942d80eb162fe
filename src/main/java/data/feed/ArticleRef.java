package data.feed;

/** One article of a trend: its publisher, title and link. */
public final class ArticleRef {
    public final String source;
    public final String title;
    public final String url;

    public ArticleRef(String source, String title, String url) {
        this.source = source;
        this.title = title;
        this.url = url;
    }
}
