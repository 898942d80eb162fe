package colorpick;

import android.view.View;

/**
 * Listener of RGBPickupView: gets the picked colour, and is asked to lock the page scroll while a
 * pick is in progress.
 */
public interface ClickHandler {
    void onColorPicked(View view, int color);

    void setScrollLocked(boolean locked);
}
