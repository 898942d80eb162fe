package com.google.android.gms.internal.ads;

/**
 * String-building helpers the code calls as static outlines.
 */
public final class ih {
    public static String o(String prefix, long value, String suffix) {
        return prefix + value + suffix;
    }

    public static String n(String prefix, int value) {
        return prefix + value;
    }

    public static StringBuilder r(String a, String b, String c) {
        StringBuilder builder = new StringBuilder(a);
        builder.append(b);
        builder.append(c);
        return builder;
    }

    /**
     * Name of a backend response status (1 to 4).
     */
    public static String E(int status) {
        switch (status) {
            case 1:
                return "OK";
            case 2:
                return "TRANSIENT_ERROR";
            case 3:
                return "FATAL_ERROR";
            case 4:
                return "INVALID_PAYLOAD";
            default:
                return "null";
        }
    }

    /**
     * A cast to a class that was never built: only null passes it.
     */
    public static void z(Object value) {
        if (value != null) {
            throw new ClassCastException(value.getClass().getName());
        }
    }
}
