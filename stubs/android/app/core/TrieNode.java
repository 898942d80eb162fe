// Stands in for androidx.emoji2's MetadataRepo.Node: one code point step of the emoji trie.
package app.core;

import android.util.SparseArray;

public class TrieNode {
    public SparseArray<TrieNode> children;
    public MatchContext data;
}
