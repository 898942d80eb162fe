// Stand-in for appcompat's MenuItemHoverListener.
package app.core2;

import android.view.MenuItem;

import app.dispatch3.p_2;
import app.dispatch3.r_2;

public interface N0_2 {
    void c(p_2 menu, r_2 item);

    void g(p_2 menu, MenuItem item);
}
