// Stands in for androidx.core's PaintCompat.
package graphics;

import android.graphics.Paint;

public final class GlyphSupport {
    public static boolean hasGlyph(Paint paint, String text) {
        return paint.hasGlyph(text);
    }
}
