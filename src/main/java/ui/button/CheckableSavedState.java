/*
 * Saved state that adds a checked flag after the V.b_2 data: writeToParcel appends it as int 1 or
 * 0, and the Parcel constructor reads it back from the same position.
 */
package ui.button;

import android.os.Parcel;
import android.os.Parcelable;

import app.core2.k1_2;

public final class CheckableSavedState extends V.b_2 {
    public static final Parcelable.Creator<CheckableSavedState> CREATOR = new k1_2(9);
    public boolean checked;

    public CheckableSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        if (classLoader == null) {
            getClass().getClassLoader();
        }
        // Only the value 1 reads as checked; any other int gives false.
        this.checked = parcel.readInt() == 1;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeInt(this.checked ? 1 : 0);
    }

    /**
     * Built from a superstate, with checked starting false.
     */
    public CheckableSavedState(Parcelable parcelable) {
        super(parcelable);
    }
}
