/*
 * Builds a menu popup on first use and shows it at the anchor view. The popup is a DropdownPopup
 * when the display's smaller real side is at least default_tablet_width, and a PhonePopup
 * otherwise. The new popup gets the menu, the drag listener, the anchor, the adapter, the modal
 * flag and the gravity as they stand at that moment. showAt can add offsets and a touch epicenter
 * before showing. dismiss drops the cached popup, so the next getPopup builds a fresh one. Set
 * adapter, modal and gravity before the first getPopup, because later changes do not reach an
 * existing popup.
 */
package app.dispatch3;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.galsalix.newsfollower.R;

/*
 * Creates the menu popup on first use and shows it next to the anchor view.
 * Screens whose smaller side reaches the configured width get a dropdown popup,
 * all others get a phone popup.
 */
public class AnchoredPopupController {
    public final Context context;
    public final MenuBuilder menu;
    public final boolean forceShowIcon;
    public final int popupStyleAttr;
    public final int popupStyleRes;
    public View anchorView;
    public MenuPopup popup;
    public PopupWindow.OnDismissListener dismissListener;
    public boolean modal;
    public MenuAdapter adapter;
    public int gravity = Gravity.START;
    public final DragToOpenListener touchListener = new DragToOpenListener(this);

    public AnchoredPopupController(
            int popupStyleAttr, int popupStyleRes, Context context, View anchorView,
            MenuBuilder menu, boolean forceShowIcon) {
        this.context = context;
        this.menu = menu;
        this.anchorView = anchorView;
        this.forceShowIcon = forceShowIcon;
        this.popupStyleAttr = popupStyleAttr;
        this.popupStyleRes = popupStyleRes;
    }

    /**
     * Lazily builds and caches the popup. The fields are copied into it only here, so the popup
     * keeps the values it was built with until dismiss clears it.
     */
    public final MenuPopup getPopup() {
        if (popup == null) {
            Context context = this.context;
            Display defaultDisplay = ((WindowManager) context.getSystemService("window")).
                    getDefaultDisplay();
            Point point = new Point();
            defaultDisplay.getRealSize(point);
            MenuPopup popup;
            // Compares the physical display in pixels, not the current window. For example, a
            // 1080×2340 screen uses 1080, and the dimension resource is also converted to pixels.
            if (Math.min(point.x, point.y) >= context.getResources()
                    .getDimensionPixelSize(R.dimen.default_tablet_width)) {
                popup = new DropdownPopup(this.context, this.anchorView,
                        this.popupStyleAttr, this.popupStyleRes, this.forceShowIcon);
            } else {
                popup = new PhonePopup(this.popupStyleAttr, this.popupStyleRes, this.context,
                        this.anchorView, this.menu, this.forceShowIcon);
            }
            popup.addMenu(this.menu);
            popup.setListener(touchListener);
            popup.setAnchorView(this.anchorView);
            popup.setAdapter(this.adapter);
            popup.setModal(this.modal);
            popup.setGravity(this.gravity);
            this.popup = popup;
        }
        return popup;
    }

    /**
     * Returns false both before the first getPopup and after dismiss has cleared the reference.
     */
    public final boolean isShowing() {
        ShowablePopup popup = this.popup;
        return popup != null && popup.isShowing();
    }

    /**
     * Only forgets the popup and notifies the listener if one is set; it does not call anything on
     * the popup itself.
     */
    public void dismiss() {
        this.popup = null;
        PopupWindow.OnDismissListener onDismissListener = this.dismissListener;
        if (onDismissListener != null) {
            onDismissListener.onDismiss();
        }
    }

    public final void showAt(int left, int top, boolean overlapAnchor, boolean resizeForSplitTasks) {
        MenuPopup popup = getPopup();
        popup.setResizeForSplitTasks(resizeForSplitTasks);
        // Without overlapAnchor, the popup's offsets and epicenter stay at whatever they were.
        if (overlapAnchor) {
            // Masking with 7 keeps the horizontal gravity bits after START/END are resolved for
            // the layout direction. START in right-to-left layouts therefore also matches RIGHT
            // and shifts the offset left by the anchor width.
            if ((Gravity.getAbsoluteGravity(this.gravity, this.anchorView.getLayoutDirection())
                    & 7) == Gravity.RIGHT) {
                left -= this.anchorView.getWidth();
            }
            popup.setHorizontalOffset(left);
            popup.setVerticalOffset(top);
            // Half of 48 dp in pixels. At density 2.0 this is 48, giving a 96×96 epicenter square
            // centred on (left, top).
            int dimensionPixelSize = (int) (this.context.getResources().getDisplayMetrics().density
                    * 48.0f / 2.0f);
            popup.epicenterBounds = new Rect(
                    left - dimensionPixelSize,
                    top - dimensionPixelSize,
                    left + dimensionPixelSize,
                    top + dimensionPixelSize
            );
        }

        popup.show();
    }
}
