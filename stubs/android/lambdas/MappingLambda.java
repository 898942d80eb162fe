package lambdas;

import functions.Transform;

/**
 * Stands in for the Kotlin lambda a mapped sequence is built with.
 */
public class MappingLambda implements Transform {
}
