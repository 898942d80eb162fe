// Stand-in for an appcompat menu internal (copied library code only).
package app.dispatch3;

public interface MenuCallback {
    boolean onItemSelected(app.dispatch3.MenuBuilder a0, android.view.MenuItem a1);

    void onModeChange(app.dispatch3.MenuBuilder a0);
}
