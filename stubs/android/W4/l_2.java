package W4;

/**
 * Stands in for kotlin.jvm.functions.Function1: h is invoke.
 */
public interface l_2 {
    Object h(Object argument);
}
