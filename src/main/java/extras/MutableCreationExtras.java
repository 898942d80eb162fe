package extras;

/**
 * Mutable creation extras, seeded with a copy of the given initial extras.
 *
 * @param initialExtras initial content of the extras.
 */
public final class MutableCreationExtras extends CreationExtras {
    public MutableCreationExtras() {
        this(EmptyCreationExtras.INSTANCE);
    }

    /**
     * Seeds this map with a one-time copy of the entries of initialExtras.
     */
    public MutableCreationExtras(CreationExtras initialExtras) {
        super();
        map.putAll(initialExtras.map);
    }
}
