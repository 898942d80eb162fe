package E3;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/**
 * Stands in for material's MaterialShapeDrawable as the button-helper copy builds it: x is its
 * state, i initializes the elevation overlay, j sets the elevation.
 */
public class g_2 extends Drawable implements u_2 {
    public final f_2 x = new f_2();

    public g_2(j_2 model) {
    }

    public void i(Context context) {
    }

    public void j(float elevation) {
    }

    @Override
    public void setShapeAppearanceModel(j_2 model) {
    }

    @Override
    public boolean onStateChange(int[] state) {
        return false;
    }

    @Override
    public void draw(Canvas canvas) {
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
