package d5;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Stands in for kotlin.text.Charsets as the Punycode copy reads it: a is UTF-8.
 */
public class a_2 {
    public static final Charset a = StandardCharsets.UTF_8;
}
