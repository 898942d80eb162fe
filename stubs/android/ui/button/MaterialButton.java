package ui.button;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.Button;

/**
 * Stands in for material's MaterialButton as MaterialButtonHelper drives it (setInternalBackground
 * is package-private in the library). The app's buttons are the real ones.
 */
public class MaterialButton extends Button {
    public MaterialButton(Context context) {
        super(context);
    }

    public void setInternalBackground(Drawable background) {
    }
}
