package repo;

/**
 * Told when a headline fetch of NewsRepository ends; ok is false when the fetch was skipped
 * because another one was running or nothing could be fetched.
 */
public interface RepositoryListener {
    void onComplete(boolean ok);
}
