package app.refresh;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * A list whose pull to refresh fetches news.
 */
public interface NewsItemListener extends SwipeRefreshLayout.OnRefreshListener {
}
