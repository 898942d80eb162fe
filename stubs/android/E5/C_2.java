package E5;

import java.util.ArrayList;

/** Stand-in for jsoup's parse-error list, as AppServices' copied parser constructor builds it. */
public final class C_2 extends ArrayList<Object> {
}
