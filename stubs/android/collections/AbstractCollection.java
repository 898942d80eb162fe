package collections;

/**
 * Stands in for kotlin.collections.AbstractCollection, the base of the Kotlin collection copies.
 */
public abstract class AbstractCollection {
}
