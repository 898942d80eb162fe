// Stands in for androidx.emoji2's TypefaceEmojiRasterizer: one emoji's metadata and cached flags.
package app.core;

import flatbuffer.FlatTable;

public class MatchContext {
    public int flags;

    public FlatTable metadata() {
        return new FlatTable();
    }

    public int codepointAt(int index) {
        return 0;
    }
}
