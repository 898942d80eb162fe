package adapters;

/**
 * Host of the subscription list.
 */
public interface ClickListener {
}
