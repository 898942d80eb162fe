package app.text;

/**
 * Appends two strings to a builder and returns its text.
 */
public final class TextBuilder {
    public static String concat(StringBuilder builder, String a, String b) {
        builder.append(a);
        builder.append(b);
        return builder.toString();
    }
}
