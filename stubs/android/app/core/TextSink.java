// Stands in for androidx.emoji2's EmojiCompat.GlyphChecker.
package app.core;

public interface TextSink {
}
