// Stands in for androidx.emoji2's MetadataRepo: the emoji trie.
package support;

public class EmojiIndex {
    public Object root;
}
