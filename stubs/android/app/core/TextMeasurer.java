// Stands in for androidx.emoji2's DefaultGlyphChecker.
package app.core;

import android.text.TextPaint;

/**
 * Lacks DefaultGlyphChecker's hasGlyph.
 */
public class TextMeasurer implements TextSink {
    public static final ThreadLocal builderCache = new ThreadLocal();
    public final TextPaint paint = new TextPaint();
}
