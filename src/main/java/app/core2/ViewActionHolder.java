/*
 * Supplies popup forwarding for one of two views. When kind is 0 the view is treated as an
 * overflow button whose presenter owns the popup; any other kind treats it as a CompatSpinner
 * whose popup is the source object. The anchor goes to the parent helper, while the view and
 * source here decide what is shown, opened or closed.
 */
package app.core2;

import android.view.View;

import app.dispatch3.AnchoredPopupController;
import app.dispatch3.ShowablePopup;

public final class ViewActionHolder extends ForwardingHelper {
   public final int kind;
   public final View view;
   public final Object source;

   /**
    * owner may differ from anchor: only anchor goes to the parent, and state becomes kind.
    */
   public ViewActionHolder(View owner, View anchor, Object input, int state) {
      super(anchor);
      this.kind = state;
      this.view = owner;
      this.source = input;
   }

   @Override
   public final ShowablePopup getDisplayItem() {
      switch (this.kind) {
         case 0:
            // Returns null while the presenter has no overflow popup.
            AnchoredPopupController popup = ((OverflowButton)this.view).presenter.overflowPopup;
            return popup == null ? null : popup.getPopup();
         default:
            return (SpinnerPopup)this.source;
      }
   }

   @Override
   public final boolean performAction() {
      switch (this.kind) {
         case 0:
            ((OverflowButton)this.view).presenter.showOverflowMenu();
            return true;
         default:
            // The popup is shown only if it is not already showing, using the spinner's text
            // direction and alignment. Both kinds report the action as handled.
            CompatSpinner spinner = (CompatSpinner)this.view;
            if (!spinner.getInternalPopup().isShowing()) {
               int textDir = spinner.getTextDirection();
               int textAlignment = spinner.getTextAlignment();
               spinner.popupHelper.show(textDir, textAlignment);
            }

            return true;
      }
   }

   @Override
   public final boolean tryExpand() {
      switch (this.kind) {
         case 0:
            boolean stopped;
            // Forwarding only stops once no open request is pending.
            if (((OverflowButton)this.view).presenter.postedOpenRunnable != null) {
               stopped = false;
            } else {
               ((OverflowButton)this.view).presenter.hideOverflowMenu();
               stopped = true;
            }

            return stopped;
         default:
            // The parent's result is ignored, and the spinner always reports true.
            super.tryExpand();
            return true;
      }
   }
}
