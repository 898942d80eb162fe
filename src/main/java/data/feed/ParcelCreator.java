/*
 * Rebuilds feed models from a Parcel, with the model chosen by the kind fixed at construction.
 * Kind 15 fills a new FeedItem one field at a time, and any other kind hands the parcel to
 * Record's own constructor. newArray makes the same choice, so arrays and created objects share a
 * type.
 */
package data.feed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator of the feed models, by kind: 15 FeedItem, 16 Record. Each reads the fields in
 * the order the model's writeToParcel writes them.
 */
public final class ParcelCreator implements Parcelable.Creator {
    public final int kind;

    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (this.kind) {
            case 15:
                FeedItem item = new FeedItem();
                item.type = parcel.readInt();
                item.status = parcel.readInt();
                item.id = parcel.readLong();
                item.updateId = parcel.readLong();
                item.refId = parcel.readLong();
                item.sourceIndex = parcel.readInt();
                item.nation = parcel.readString();
                item.title = parcel.readString();
                item.subtitle = parcel.readString();
                item.url = parcel.readString();
                item.readState = parcel.readInt();
                item.tags = parcel.createStringArray();
                item.source = parcel.readString();
                item.sourceUrl = parcel.readString();
                item.date = parcel.readLong();
                item.dateText = parcel.readString();
                // The boolean is carried as one byte, and any nonzero byte reads as true.
                item.bookmarked = parcel.readByte() != 0;
                item.updatedAt = parcel.readString();
                item.createdAt = parcel.readString();
                return item;
            // This branch takes every kind other than 15, not just 16, so an unlisted kind still
            // yields a Record.
            default:
                return new Record(parcel);
        }
    }

    @Override
    public final Object[] newArray(int size) {
        switch (this.kind) {
            case 15:
                return new FeedItem[size];
            default:
                return new Record[size];
        }
    }
}
