package data.feed;

/** A search site (search_site row): engine name, URL template and whether it is built in. */
public final class SearchSiteItem {
    public final String title;
    public final String url;
    public final boolean translatable;

    public SearchSiteItem(String title, String url, boolean translatable) {
        this.title = title;
        this.url = url;
        this.translatable = translatable;
    }
}
