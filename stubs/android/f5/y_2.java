// Stand-in for Kotlin's Intrinsics null check.
package f5;

public class y_2 {
    public static void d(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
    }
}
