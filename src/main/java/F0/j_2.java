package F0;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * SwipeRefreshLayout.OnRefreshListener under the name the code gives it: e() is onRefresh().
 */
public interface j_2 extends SwipeRefreshLayout.OnRefreshListener {
    void e();

    @Override
    default void onRefresh() {
        e();
    }
}
