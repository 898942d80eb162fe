/*
 * Keeps a header icon in step with a bottom sheet's settled state, flipping it when the sheet
 * expands or collapses; the index picks which screen's icon the payload holds.
 */
package app.tasks;

import android.view.View;
import android.widget.ImageView;

import com.galsalix.newsfollower.activity.ContentActivity;
import com.galsalix.newsfollower.activity.VocabularyActivity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.dialog.VocabularyFragment;

public final class IndexedPayload extends BottomSheetBehavior.BottomSheetCallback {
    /**
     * Any value other than 0 or 1 takes the VocabularyFragment branch. The payload must be of the
     * type the index selects, or the cast in onStateChanged throws ClassCastException.
     */
    public final int index;
    public final Object payload;

    public IndexedPayload(int index, Object payload) {
        this.index = index;
        this.payload = payload;
    }

    /**
     * Turns the sheet's header icon over when the sheet is expanded (3) and back when it is
     * collapsed (4); index 0 is ContentActivity's icon, 1 VocabularyActivity's, 2
     * VocabularyFragment's.
     */
    @Override
    public final void onStateChanged(View sheet, int state) {
        if (state == BottomSheetBehavior.STATE_EXPANDED || state == BottomSheetBehavior.STATE_COLLAPSED) {
            ImageView icon;
            switch (this.index) {
                case 0:
                    icon = ((ContentActivity) this.payload).sheetIcon;
                    break;
                case 1:
                    icon = ((VocabularyActivity) this.payload).expandIcon;
                    break;
                default:
                    icon = ((VocabularyFragment) this.payload).closeButton;
                    break;
            }
            icon.setRotation(state == BottomSheetBehavior.STATE_EXPANDED ? 180f : 0f);
        }
    }

    /**
     * Left empty, so the icon changes only on settled states and not while the sheet is being
     * dragged.
     */
    @Override
    public final void onSlide(View sheet, float offset) {
    }
}
