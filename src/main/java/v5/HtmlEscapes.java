package v5;

import w5.TextTranslator;

public final class HtmlEscapes {
    public static final TextTranslator UNESCAPE = new TextTranslator();
}
