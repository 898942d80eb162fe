package E5;

/** Stand-in for jsoup's tree builder, as AppServices' copied parser constructor reads it. */
public abstract class i1_2 {
    public abstract Object d();
}
