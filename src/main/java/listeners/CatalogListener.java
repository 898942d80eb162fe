package listeners;

/**
 * Listener of the vocabulary rows; the row holders cast it to VocabularyAdapter.
 */
public interface CatalogListener {
}
