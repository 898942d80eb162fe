// Stands in for androidx.emoji2's EmojiProcessor.EmojiProcessCallback.
package app.core;

public interface Visitor {
    boolean matchesText(CharSequence text, int start, int end, MatchContext context);

    Object asSelf();
}
