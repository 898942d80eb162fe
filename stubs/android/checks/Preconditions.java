package checks;

import java.util.Collections;
import java.util.List;

/**
 * Stands in for the Kotlin runtime helpers R8 merged under this name as the sequence copies call
 * them: the parameter null check, building a coroutine continuation, listOf(element).
 */
public class Preconditions {
    public static void checkNotNull(Object value, String paramName) {
    }

    public static Object bind(Object receiver, Object completion, Object block) {
        return null;
    }

    public static List singletonList(Object element) {
        return Collections.singletonList(element);
    }
}
