package screen;

/**
 * A screen's entry in vocab.WordBook; kind 1 is ContentActivity.
 */
public final class ChangeListener {
    public final int kind;
    public final Object target;

    public ChangeListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
