package app.listener;

/**
 * Marks the paged list fragments.
 */
public interface PageListener {
}
