package app.core2;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stands in for the merged Parcelable.ClassLoaderCreator (built as (kind)) that makes MaterialButton.SavedState
 * in the library copies.
 */
public class k1_2 implements Parcelable.ClassLoaderCreator {
    public final int kind;

    public k1_2(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel source, ClassLoader loader) {
        return null;
    }

    @Override
    public Object createFromParcel(Parcel source) {
        return null;
    }

    @Override
    public Object[] newArray(int size) {
        return new Object[size];
    }
}
