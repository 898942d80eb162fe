// Stand-in for Play Billing's one-element immutable list.
package lists;

import java.util.ArrayList;

public final class ProductParamsList extends ArrayList {
    public ProductParamsList(Object item) {
        add(item);
    }
}
