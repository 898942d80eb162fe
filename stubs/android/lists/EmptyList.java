package lists;

import java.util.Collections;
import java.util.List;

/**
 * Stands in for kotlin.collections.EmptyList as the sequence copies return it.
 */
public class EmptyList {
    public static final List INSTANCE = Collections.emptyList();
}
