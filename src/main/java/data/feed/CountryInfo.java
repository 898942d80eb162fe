package data.feed;

/**
 * A country's headline feed (an update_check row): its row id, the sort index that also serves
 * as the widgets' update id, the nation code, its label string and the feed's base URL.
 */
public final class CountryInfo {
    public final long id;
    public final long code;
    public final String countryCode;
    public final int name;
    public final String feedKey;

    public CountryInfo(long id, long code, String countryCode, int name, String feedKey) {
        this.id = id;
        this.code = code;
        this.countryCode = countryCode;
        this.name = name;
        this.feedKey = feedKey;
    }
}
