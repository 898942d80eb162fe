package o5;

/**
 * A parsed URL; a is its lower-case host.
 */
public final class b_2 {
    public final String a;

    public b_2(String host) {
        this.a = host;
    }
}
