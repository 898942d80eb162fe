package E3;

import android.content.res.ColorStateList;

/**
 * Stands in for material's MaterialShapeDrawableState: k stroke width, d stroke colour.
 */
public class f_2 {
    public float k;
    public ColorStateList d;
}
