// Stand-in for Play Billing's array precondition check.
package checks;

public final class ArrayChecks {
    public static void requireElementsNonNull(int count, Object[] items) {
        for (int i = 0; i < count; i++) {
            if (items[i] == null) {
                throw new NullPointerException("at index " + i);
            }
        }
    }
}
