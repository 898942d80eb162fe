package V;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;

/**
 * Stands in for androidx.customview's AbsSavedState as MaterialButton.SavedState's parent in the library copies.
 */
public abstract class b_2 extends AbsSavedState {
    protected b_2(Parcelable superState) {
        super(superState);
    }

    protected b_2(Parcel source, ClassLoader loader) {
        super(source, loader);
    }
}
