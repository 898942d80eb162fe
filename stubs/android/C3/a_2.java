package C3;

import android.content.res.ColorStateList;

/**
 * Stands in for material's RippleUtils.sanitizeRippleDrawableColor.
 */
public class a_2 {
    public static ColorStateList a(ColorStateList rippleColor) {
        return rippleColor;
    }
}
