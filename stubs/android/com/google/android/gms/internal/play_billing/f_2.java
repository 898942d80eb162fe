// Stand-in for Play Billing's ImmutableList (u = copyOf; y = its list factory, used by a library copy).
package com.google.android.gms.internal.play_billing;

import java.util.ArrayList;
import java.util.Collection;

public final class f_2 extends ArrayList {
    public static d_2 y;

    public static f_2 u(Collection items) {
        f_2 list = new f_2();
        list.addAll(items);
        return list;
    }
}
