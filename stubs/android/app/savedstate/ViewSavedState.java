package app.savedstate;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;

/**
 * Stands in for androidx.customview's AbsSavedState as BottomSheetBehavior.SavedState's parent in the library copies.
 */
public abstract class ViewSavedState extends AbsSavedState {
    protected ViewSavedState(Parcelable superState) {
        super(superState);
    }

    protected ViewSavedState(Parcel source, ClassLoader loader) {
        super(source, loader);
    }
}
