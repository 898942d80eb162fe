package N;

import java.util.WeakHashMap;

/**
 * Stands in for androidx ViewCompat's static view-animator map, as the button-helper copy reads it.
 */
public class U_2 {
    public static WeakHashMap a;
}
