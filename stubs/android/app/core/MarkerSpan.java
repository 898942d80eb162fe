// Stands in for androidx.emoji2's EmojiSpan.
package app.core;

public class MarkerSpan {
}
