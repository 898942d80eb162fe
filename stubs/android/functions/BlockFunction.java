package functions;

/**
 * Stands in for the Kotlin suspend lambda that a sequence{} block compiles to.
 */
public interface BlockFunction {
}
