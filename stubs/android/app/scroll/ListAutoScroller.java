// Stand-in for androidx.core's ListViewAutoScrollHelper as the copied scroll runnable uses it.
package app.scroll;

import android.view.View;
import android.widget.ListView;

public class ListAutoScroller {
    public boolean animating;
    public boolean needsReset;
    public boolean needsCancel;
    public ScrollRamp scroller;
    public View targetView;
    public ListView listView;

    public boolean canScroll() {
        return false;
    }
}
