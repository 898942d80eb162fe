// Stand-in for Play Billing's immutable-list helpers.
package lists;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Copies the first count items mutably.
 */
public final class BillingUtils {
    public static final int sentinel = 0;

    public static List toProductList(int count, Object[] items) {
        return new ArrayList(Arrays.asList(items).subList(0, count));
    }
}
