package app.core2;

import android.content.Context;
import android.widget.ImageView;

/**
 * Stands in for ActionMenuPresenter.OverflowMenuButton: presenter is its owner.
 */
public class OverflowButton extends ImageView {
    public ActionMenuHost presenter;

    public OverflowButton(Context context) {
        super(context);
    }
}
