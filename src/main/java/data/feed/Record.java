/*
 * Parcelable keyed record whose row id, key and value never change, with mutable descriptive
 * fields, priority, enabled flag, creation time and retry counters. writeToParcel and the Parcel
 * constructor mirror each other field by field, so the two must be edited together.
 */
package data.feed;

import android.os.Parcel;
import android.os.Parcelable;

public final class Record implements Parcelable {
    public static final Parcelable.Creator<Record> CREATOR = new ParcelCreator(16);
    public long createdAt;
    public String description;
    public boolean enabled;
    public String group;
    public final String key;
    public String name;
    public String owner;
    public int priority;
    public final long rowId;
    public int maxRetries;
    public int retries;
    public String tag;
    public final String value;

    /**
     * Fills everything except owner and the retry counters, which start as null and 0.
     */
    public Record(int priority, long rowId, long createdAt, String key, String value, String name, String description, String group, String tag, boolean enabled) {
        this.rowId = rowId;
        this.key = key;
        this.value = value;
        this.name = name;
        this.description = description;
        this.priority = priority;
        this.enabled = enabled;
        this.createdAt = createdAt;
        this.group = group;
        this.tag = tag;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Order: rowId, key, value, name, description, owner, tag, group, priority, enabled,
        // createdAt, retries, maxRetries; tag is written before group although the constructor
        // takes group first.
        parcel.writeLong(this.rowId);
        parcel.writeString(this.key);
        parcel.writeString(this.value);
        parcel.writeString(this.name);
        parcel.writeString(this.description);
        parcel.writeString(this.owner);
        parcel.writeString(this.tag);
        parcel.writeString(this.group);
        parcel.writeInt(this.priority);
        parcel.writeByte(this.enabled ? (byte) 1 : 0);
        parcel.writeLong(this.createdAt);
        parcel.writeInt(this.retries);
        parcel.writeInt(this.maxRetries);
    }

    public Record(Parcel parcel) {
        this.rowId = parcel.readLong();
        this.key = parcel.readString();
        this.value = parcel.readString();
        this.name = parcel.readString();
        this.description = parcel.readString();
        this.owner = parcel.readString();
        this.tag = parcel.readString();
        this.group = parcel.readString();
        this.priority = parcel.readInt();
        // Any nonzero byte reads as enabled, matching the 1 or 0 that writeToParcel writes.
        this.enabled = parcel.readByte() != 0;
        this.createdAt = parcel.readLong();
        this.retries = parcel.readInt();
        this.maxRetries = parcel.readInt();
    }

    /**
     * Sets only the identity fields; strings stay null, priority and counters 0, and enabled
     * false.
     */
    public Record(long rowId, String key, String value) {
        this.rowId = rowId;
        this.key = key;
        this.value = value;
    }
}
