package data.feed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The field order in writeToParcel is the wire format; the reading side must match it exactly.
 */
public final class FeedItem implements Parcelable {
    public static final Parcelable.Creator<FeedItem> CREATOR = new ParcelCreator(15);
    public String author;
    public int category;
    public long expiresAt;
    public boolean isFlagged;
    public String label;
    public long lastSeenAt;
    public long publishedAt;
    public long sizeBytes;
    public String source;
    public int sourceIndex;
    public int status;
    public String subtitle;
    public String summary;
    public String[] tags;
    public String title;
    public int type;
    public String url;
    public String imageUrl;
    public String thumbnailUrl;

    /**
     * this(10) sets type 10, sourceIndex -1, label "current" and an empty subtitle before the
     * fields below overwrite some of them.
     */
    public FeedItem(long publishedAt, long expiresAt, boolean isFlagged, String source, String title, String url, String subtitle, String summary, int category, long lastSeenAt, String author, String imageUrl, String thumbnailUrl) {
        this(10);
        this.status = 21;
        this.publishedAt = publishedAt;
        this.expiresAt = expiresAt;
        this.isFlagged = isFlagged;
        this.source = source;
        this.title = title;
        this.url = url;
        this.subtitle = subtitle;
        this.summary = summary;
        this.category = category;
        this.lastSeenAt = lastSeenAt;
        this.author = author;
        this.imageUrl = imageUrl;
        this.thumbnailUrl = thumbnailUrl;
    }

    // Joins the tags with commas; empty when there are none.
    public final String joinTags() {
        StringBuilder sb = new StringBuilder();
        String[] tagArray = this.tags;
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
        return 0;
    }

    /**
     * value must be non-null. Parts are trimmed, and trailing empty parts are dropped by split:
     * "a, b," gives ["a", "b"].
     */
    public final void setTags(String value) {
        this.tags = value.split(",");
        for (int i = 0; i < this.tags.length; i++) {
            this.tags[i] = this.tags[i].trim();
        }
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.type);
        parcel.writeInt(this.status);
        parcel.writeLong(this.publishedAt);
        parcel.writeLong(this.expiresAt);
        parcel.writeLong(this.sizeBytes);
        parcel.writeInt(this.sourceIndex);
        parcel.writeString(this.label);
        parcel.writeString(this.source);
        parcel.writeString(this.title);
        parcel.writeString(this.url);
        parcel.writeInt(this.category);
        parcel.writeStringArray(this.tags);
        parcel.writeString(this.subtitle);
        parcel.writeString(this.summary);
        parcel.writeLong(this.lastSeenAt);
        parcel.writeString(this.author);
        // The flag is sent as a single byte, 1 or 0.
        parcel.writeByte(this.isFlagged ? (byte) 1 : 0);
        parcel.writeString(this.imageUrl);
        parcel.writeString(this.thumbnailUrl);
    }

    /**
     * Every other constructor except the no-arg one starts from these defaults.
     */
    public FeedItem(int type) {
        this.type = type;
        this.sourceIndex = -1;
        this.label = "current";
        this.subtitle = "";
    }

    public FeedItem(long expiresAt, String source, String url, String subtitle, String summary, long lastSeenAt) {
        this(10);
        this.status = 21;
        this.expiresAt = expiresAt;
        this.source = source;
        this.title = "";
        this.url = url;
        this.subtitle = subtitle;
        this.summary = summary;
        this.lastSeenAt = lastSeenAt;
    }

    public FeedItem(long expiresAt, String label, String source, String url, String subtitle, String summary, long lastSeenAt) {
        this(10);
        this.status = 21;
        this.expiresAt = expiresAt;
        this.label = label;
        this.source = source;
        this.title = "";
        this.url = url;
        this.subtitle = subtitle;
        this.summary = summary;
        this.lastSeenAt = lastSeenAt;
    }

    /**
     * Status 22 and category 13 are fixed here, and expiresAt is set to a fixed constant.
     */
    public FeedItem(long lastSeenAt, String source, String url, String subtitle, String summary, String author, boolean isFlagged) {
        this(10);
        this.status = 22;
        this.expiresAt = 89999999L;
        this.isFlagged = isFlagged;
        this.source = source;
        this.title = "";
        this.url = url;
        this.subtitle = subtitle;
        this.summary = summary;
        this.category = 13;
        this.lastSeenAt = lastSeenAt;
        this.author = author;
    }

    /**
     * This is the only constructor that sets status 20 and takes a label.
     */
    public FeedItem(long publishedAt, String label, boolean isFlagged, long expiresAt, String source, String title, String url, String subtitle, String summary, int category, long lastSeenAt, String author, String imageUrl, String thumbnailUrl) {
        this(10);
        this.status = 20;
        this.publishedAt = publishedAt;
        this.label = label;
        this.expiresAt = expiresAt;
        this.isFlagged = isFlagged;
        this.source = source;
        this.title = title;
        this.url = url;
        this.subtitle = subtitle;
        this.summary = summary;
        this.category = category;
        this.lastSeenAt = lastSeenAt;
        this.author = author;
        this.imageUrl = imageUrl;
        this.thumbnailUrl = thumbnailUrl;
    }

    /**
     * Same as the status-22 constructor above, except that expiresAt stays 0.
     */
    public FeedItem(boolean isFlagged, String source, String url, String subtitle, String summary, long lastSeenAt, String author) {
        this(10);
        this.status = 22;
        this.isFlagged = isFlagged;
        this.source = source;
        this.title = "";
        this.url = url;
        this.subtitle = subtitle;
        this.summary = summary;
        this.category = 13;
        this.lastSeenAt = lastSeenAt;
        this.author = author;
    }

    /**
     * Leaves every field at its Java default: type 0, sourceIndex 0 and null label and subtitle,
     * unlike this(10).
     */
    public FeedItem() {}
}
