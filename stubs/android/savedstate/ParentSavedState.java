package savedstate;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;

/**
 * Stands in for androidx.customview's AbsSavedState as appcompat Toolbar.SavedState's parent in the library copies.
 */
public abstract class ParentSavedState extends AbsSavedState {
    protected ParentSavedState(Parcelable superState) {
        super(superState);
    }

    protected ParentSavedState(Parcel source, ClassLoader loader) {
        super(source, loader);
    }
}
