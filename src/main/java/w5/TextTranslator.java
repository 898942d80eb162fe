package w5;

import org.jsoup.parser.Parser;

/**
 * Turns HTML character references (named and numeric) into the characters they stand for.
 */
public final class TextTranslator {
    public final String translate(CharSequence input) {
        return input == null ? null : Parser.unescapeEntities(input.toString(), false);
    }
}
