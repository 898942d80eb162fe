/*
 * Parcelable record of one feed entry, holding ids, text, links, read state, bookmark flag, tags
 * and timestamps. Every constructor except FeedItem(int) and the no-argument one calls this(10),
 * then fixes status at 20, 21 or 22 and fills a different subset of fields, leaving the rest at
 * defaults. Tags are held as an array and pass in and out as one comma-separated string through
 * setTags and joinTags. writeToParcel flattens all fields in a fixed order that any reader of the
 * parcel must follow exactly.
 */
package data.feed;

import android.os.Parcel;
import android.os.Parcelable;

public final class FeedItem implements Parcelable {
    public static final Parcelable.Creator<FeedItem> CREATOR = new ParcelCreator(15);
    public String dateText;
    public int readState;
    public long updateId;
    public boolean bookmarked;
    public String nation;
    public long date;
    public long id;
    public long refId;
    public String title;
    public int sourceIndex;
    public int status;
    public String source;
    public String sourceUrl;
    /**
     * Stays null unless setTags runs or a caller assigns it; no constructor sets it.
     */
    public String[] tags;
    public String subtitle;
    public int type;
    public String url;
    public String updatedAt;
    public String createdAt;

    /**
     * this(10) sets type 10, sourceIndex -1, nation "current" and an empty source before the
     * fields below overwrite some of them.
     */
    public FeedItem(long id, long updateId, boolean bookmarked, String title, String subtitle, String url, String source, String sourceUrl, int readState, long date, String dateText, String updatedAt, String createdAt) {
        this(10);
        // Status 21, like the two shorter status-21 constructors, but this one also takes id,
        // readState and the date and timestamp strings; nation stays "current".
        this.status = 21;
        this.id = id;
        this.updateId = updateId;
        this.bookmarked = bookmarked;
        this.title = title;
        this.subtitle = subtitle;
        this.url = url;
        this.source = source;
        this.sourceUrl = sourceUrl;
        this.readState = readState;
        this.date = date;
        this.dateText = dateText;
        this.updatedAt = updatedAt;
        this.createdAt = createdAt;
    }

    // Joins the tags with commas; empty when there are none.
    public final String joinTags() {
        StringBuilder sb = new StringBuilder();
        String[] tagArray = this.tags;
        // A single tag comes back unchanged with no comma, and ["a","b","c"] gives "a,b,c"; commas
        // inside a tag are not escaped, so setTags would split such a tag apart again.
        if (tagArray != null && tagArray.length > 0) {
            sb = new StringBuilder(tagArray[0]);
            for (int i = 1; i < this.tags.length; i++) {
                sb.append(",");
                sb.append(this.tags[i]);
            }
        }
        return sb.toString();
    }

    @Override
    public final int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    public final void setTags(String value) {
        // String.split drops trailing empty pieces, so "a,b," yields two tags, "a,,b" keeps an
        // empty middle tag, an empty input yields one empty tag rather than none, and a null value
        // throws; " news , sport" becomes ["news", "sport"] after trimming.
        this.tags = value.split(",");
        for (int i = 0; i < this.tags.length; i++) {
            this.tags[i] = this.tags[i].trim();
        }
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The write order is the parcel format: a reader must take the same fields in this
        // sequence, and changing one side only shifts every later field.
        parcel.writeInt(this.type);
        parcel.writeInt(this.status);
        parcel.writeLong(this.id);
        parcel.writeLong(this.updateId);
        parcel.writeLong(this.refId);
        parcel.writeInt(this.sourceIndex);
        parcel.writeString(this.nation);
        parcel.writeString(this.title);
        parcel.writeString(this.subtitle);
        parcel.writeString(this.url);
        parcel.writeInt(this.readState);
        parcel.writeStringArray(this.tags);
        parcel.writeString(this.source);
        parcel.writeString(this.sourceUrl);
        parcel.writeLong(this.date);
        parcel.writeString(this.dateText);
        // The boolean goes out as a single byte, 1 for true and 0 for false.
        parcel.writeByte(this.bookmarked ? (byte) 1 : 0);
        parcel.writeString(this.updatedAt);
        parcel.writeString(this.createdAt);
    }

    /**
     * Base constructor: type is whatever the caller passes, and every field except sourceIndex,
     * nation and source stays at its Java default.
     */
    public FeedItem(int type) {
        this.type = type;
        this.sourceIndex = -1;
        this.nation = "current";
        this.source = "";
    }

    /**
     * Status 21 with subtitle forced empty; id, readState, dateText, bookmarked and the timestamp
     * strings stay default, and nation keeps "current".
     */
    public FeedItem(long updateId, String title, String url, String source, String sourceUrl, long date) {
        this(10);
        this.status = 21;
        this.updateId = updateId;
        this.title = title;
        this.subtitle = "";
        this.url = url;
        this.source = source;
        this.sourceUrl = sourceUrl;
        this.date = date;
    }

    /**
     * Identical to the previous constructor except that nation is supplied instead of staying
     * "current".
     */
    public FeedItem(long updateId, String nation, String title, String url, String source, String sourceUrl, long date) {
        this(10);
        this.status = 21;
        this.updateId = updateId;
        this.nation = nation;
        this.title = title;
        this.subtitle = "";
        this.url = url;
        this.source = source;
        this.sourceUrl = sourceUrl;
        this.date = date;
    }

    /**
     * Status 22 and readState 13 are fixed here, and updateId is set to a fixed constant.
     */
    public FeedItem(long date, String title, String url, String source, String sourceUrl, String dateText, boolean bookmarked) {
        this(10);
        this.status = 22;
        this.updateId = 89999999L;
        this.bookmarked = bookmarked;
        this.title = title;
        this.subtitle = "";
        this.url = url;
        this.source = source;
        this.sourceUrl = sourceUrl;
        this.readState = 13;
        this.date = date;
        this.dateText = dateText;
    }

    /**
     * This is the only constructor that sets status 20 and takes a nation.
     */
    public FeedItem(long id, String nation, boolean bookmarked, long updateId, String title, String subtitle, String url, String source, String sourceUrl, int readState, long date, String dateText, String updatedAt, String createdAt) {
        this(10);
        this.status = 20;
        this.id = id;
        this.nation = nation;
        this.updateId = updateId;
        this.bookmarked = bookmarked;
        this.title = title;
        this.subtitle = subtitle;
        this.url = url;
        this.source = source;
        this.sourceUrl = sourceUrl;
        this.readState = readState;
        this.date = date;
        this.dateText = dateText;
        this.updatedAt = updatedAt;
        this.createdAt = createdAt;
    }

    /**
     * Same as the status-22 constructor above, except that updateId stays 0.
     */
    public FeedItem(boolean bookmarked, String title, String url, String source, String sourceUrl, long date, String dateText) {
        this(10);
        this.status = 22;
        this.bookmarked = bookmarked;
        this.title = title;
        this.subtitle = "";
        this.url = url;
        this.source = source;
        this.sourceUrl = sourceUrl;
        this.readState = 13;
        this.date = date;
        this.dateText = dateText;
    }

    /**
     * Leaves every field at its Java default: type 0, sourceIndex 0 and null nation and source,
     * unlike this(10).
     */
    public FeedItem() {}
}
