/*
 * Punycode helpers: the ACE prefix "xn--" held as an s5.b_2 built from its bytes, the bias
 * adaptation function and the digit-to-character mapping.
 */
package net.ralnera;

import kotlin.jvm.internal.Intrinsics;

public abstract class Punycode {
    public static final s5.b_2 acePrefix;

    static {
        byte[] bytes = "xn--".getBytes(d5.a_2.a);
        Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
        s5.b_2 prefix = new s5.b_2(bytes);
        prefix.z = "xn--";
        acePrefix = prefix;
    }

    // Bias adaptation after each encoded delta.
    public static int adapt(int delta, int numPoints, boolean first) {
        if (first) {
            delta /= 700;
        } else {
            delta /= 2;
        }
        // numPoints must be nonzero. Example: delta 1000, numPoints 1 and first true give 1, then
        // scaled 2, and the method returns 72 / 40 = 1.
        int scaled = delta + (delta / numPoints);
        int k = 0;
        while (scaled > 455) {
            scaled /= 35;
            k += 36;
        }
        return ((scaled * 36) / (scaled + 38)) + k;
    }

    public static int digitToChar(int digit) {
        int code;
        if (digit < 26) {
            code = digit + 'a';
        } else if (digit < 36) {
            // 26 to 35 map to '0' to '9', since 26 + 22 is 48.
            code = digit + 22;
        } else {
            throw new IllegalStateException(("unexpected digit: " + digit).toString());
        }
        return code;
    }
}
