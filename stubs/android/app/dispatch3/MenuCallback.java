// Stand-in for an appcompat menu internal (copied library code only).
package app.dispatch3;

import android.view.MenuItem;

public interface MenuCallback {
    boolean onItemSelected(MenuBuilder a0, MenuItem a1);

    void onModeChange(MenuBuilder a0);
}
