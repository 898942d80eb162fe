package G;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

/**
 * Stands in for androidx DrawableCompat: h setTintList, i setTintMode, g setTint.
 */
public class a_2 {
    public static void h(Drawable drawable, ColorStateList tint) {
    }

    public static void i(Drawable drawable, PorterDuff.Mode mode) {
    }

    public static void g(Drawable drawable, int tint) {
    }
}
