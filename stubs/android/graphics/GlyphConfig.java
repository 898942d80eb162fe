// Stands in for androidx.core's Build.VERSION check read by emoji2's glyph checker.
package graphics;

public final class GlyphConfig {
    public static int version;
}
