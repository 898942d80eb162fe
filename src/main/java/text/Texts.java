package text;

/**
 * String-building helper the code calls as a static outline.
 */
public final class Texts {
    public static String concat(String a, String b) {
        return a + b;
    }
}
