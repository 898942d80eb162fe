package X4;

/**
 * Stands in for kotlin.jvm.internal.Lambda, built with its arity.
 */
public abstract class h_2 {
    public final int arity;

    public h_2(int arity) {
        this.arity = arity;
    }
}
