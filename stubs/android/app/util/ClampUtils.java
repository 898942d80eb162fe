package app.util;

/**
 * Stands in for androidx MathUtils.clamp as the bottom-sheet drag copy calls it.
 */
public class ClampUtils {
    public static int clamp(int value, int min, int max) {
        return 0;
    }
}
