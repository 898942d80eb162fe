/*
 * Supplies a flag's value on demand. ConfigFlag treats an absent supplier as a reason to use the
 * default.
 */
package measurement;

public interface ValueSupplier {
    Object get();
}
