package A5;

/**
 * String-building helper the code calls as a static outline.
 */
public final class StringUtil {
    public static String concat(String prefix, int value, String suffix) {
        return prefix + value + suffix;
    }
}
