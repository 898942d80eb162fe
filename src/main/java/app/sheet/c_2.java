package app.sheet;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * material BottomSheetBehavior.BottomSheetCallback under the name the app's sheet callbacks
 * extend.
 */
public abstract class c_2 extends BottomSheetBehavior.BottomSheetCallback {
}
