package app.dispatch2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.billing.BillingManager;
import app.feed.ui.TopicAdapter;
import app.news.ui.BaseFragment;
import app.news.ui.MorningNewsFragment;
import app.news.ui.TabFragment;

/**
 * Local broadcast receiver whose behaviour is chosen by kind: 3 gives a list fragment the new
 * purchase state, 4 rebuilds TabFragment's country pages and tabs, 5 reloads the morning news or
 * marks one of them read. Kind 13 is the analytics triggers receiver, which the stand-in ignores.
 */
public final class BroadcastCallback extends BroadcastReceiver {
    public final int kind;
    public final Object target;

    public BroadcastCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * The analytics code's form; its last argument is not used.
     */
    public BroadcastCallback(Object target, int kind, int flags) {
        this(kind, target);
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (this.kind) {
            case 3:
                ((BaseFragment) this.target).setUserVisible(BillingManager.getInstance(context).isPurchased(context));
                return;
            case 4:
                TabFragment tabFragment = (TabFragment) this.target;
                tabFragment.pagerAdapter.reload();
                tabFragment.tabContainer.setItems(tabFragment.buildTabItems());
                return;
            case 5:
                MorningNewsFragment fragment = (MorningNewsFragment) this.target;
                if ("action_need_refresh".equals(intent.getAction())) {
                    fragment.onRefresh();
                } else if ("action_update_read_state".equals(intent.getAction())) {
                    TopicAdapter adapter = fragment.newsAdapter;
                    adapter.clearItemMark(adapter.findPositionById(intent.getLongExtra("id", -1L)));
                }
                return;
            default:
                return;
        }
    }
}
