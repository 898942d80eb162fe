package holders;

/**
 * Holds the screen a posted task works on (read back as owner).
 */
public final class OwnerRef {
    public final Object owner;

    public OwnerRef(Object owner) {
        this.owner = owner;
    }
}
