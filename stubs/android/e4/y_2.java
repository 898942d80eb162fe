package e4;

/**
 * Stands in for the Kotlin runtime's Intrinsics null checks and ResultKt.createFailure, which the
 * library copies call under this merged name.
 */
public class y_2 {
    public static void g(Object value, String expression) {
    }

    public static void h(Object value, String paramName) {
    }

    public static Object l(Throwable exception) {
        return exception;
    }
}
