package e4;

import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Kotlin's Intrinsics under the name the code uses: g checks an expression value, h a parameter;
 * l wraps an exception as a failed kotlin.Result.
 */
public final class y_2 {
    public static void g(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void h(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static Object l(Throwable exception) {
        return ResultKt.createFailure(exception);
    }
}
