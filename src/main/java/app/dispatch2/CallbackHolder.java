package app.dispatch2;

/**
 * Holds the listener a purchase result goes to (BooleanResultHandler's default kind).
 */
public final class CallbackHolder {
    public final Object target;

    public CallbackHolder(Object target) {
        this.target = target;
    }
}
