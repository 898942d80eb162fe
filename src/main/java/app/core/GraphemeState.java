/*
 * Tracks a walk through an emoji trie one code point at a time. reset returns to the root with
 * state 1, and matchSequence sets state 2 once a code point matches. Along the way it records the
 * node reached, the match length, the previous code point and the last accepted node. shouldBreak
 * decides whether a node counts as a complete match when the match length alone does not settle
 * it.
 */
package app.core;

import java.nio.ByteBuffer;
import java.util.Arrays;

public final class GraphemeState {
    public TrieNode accepted;
    public final TrieNode root;
    public TrieNode current;
    public int lastCodePoint;
    /**
     * matchSequence tests only whether this equals 2; any other value is treated as being outside
     * a match.
     */
    public int state = 1;
    public int matchCount;
    public final boolean useExceptions;
    public final int[] exceptions;

    public GraphemeState(TrieNode root, boolean useExceptions, int[] exceptions) {
        this.root = root;
        this.current = root;
        this.useExceptions = useExceptions;
        this.exceptions = exceptions;
    }

    public final void reset() {
        state = 1;
        current = root;
        matchCount = 0;
    }

    public final boolean shouldBreak() {
        flatbuffer.FlatTable accessor = current.data.metadata();
        int offset = accessor.fieldOffset(6);
        // An offset of 0 means field 6 is absent, so only a present, nonzero byte accepts the
        // match here.
        if (offset != 0 && ((ByteBuffer) accessor.buffer).get(offset + accessor.position) != 0) {
            return true;
        }
        // U+FE0F, the emoji presentation selector
        if (lastCodePoint == 65039) {
            return true;
        }
        if (useExceptions) {
            int[] values = exceptions;
            if (values == null) {
                return true;
            }
            // A null list accepts the match. Otherwise the node's first code point must be absent
            // from exceptions, and binarySearch requires that array to be sorted ascending.
            if (Arrays.binarySearch(values, current.data.codepointAt(0)) < 0) {
                return true;
            }
        }
        return false;
    }
}
