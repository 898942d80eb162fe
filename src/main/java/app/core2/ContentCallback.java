package app.core2;

/**
 * Told when a trends refresh of NewsRepository ends: updated is false when the refresh failed or
 * another one was running; hasNewTrends is true when today's feed lists a trend not stored yet.
 */
public interface ContentCallback {
    void onUpdateResult(boolean updated, boolean hasNewTrends);
}
