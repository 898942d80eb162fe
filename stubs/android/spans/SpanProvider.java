// Stands in for androidx.emoji2's EmojiCompat.SpanFactory.
package spans;

public interface SpanProvider {
}
