package app.listener;

/**
 * The main screen as its pages see it; they cast it to MainActivity for its calls.
 */
public interface MainListener {
}
