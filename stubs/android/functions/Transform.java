package functions;

/**
 * Stands in for kotlin.jvm.functions.Function1 as the mapped-sequence copy holds it.
 */
public interface Transform {
}
