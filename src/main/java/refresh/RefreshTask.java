package refresh;

import android.content.Context;
import android.os.HandlerThread;
import android.os.Looper;

import app.ads2.AdSiteHandler;
import app.billing.BillingWorkerCallback;
import app.core.TaskHolder;
import app.dispatch3.SwitchCallbackAdapter;
import app.locale.LocaleUtils;
import app.news.ui.TrendFragment;
import app.version.TaggedHandler;

/**
 * Work scheduled on a CallbackThread, by kind. Kind 1 (target MainActivity) starts the ad-host
 * list check: TaskHolder.adSiteCheck gets its handlers (AdSiteHandler 0 on the main thread, 1 on
 * the "ad_site_store_thread") and message 100. Kind 2 (target TrendFragment) refreshes the trends of
 * the device's country; back on the main thread it shows the stored trends again when the refresh
 * went through and stops the spinner.
 */
public final class RefreshTask implements BillingWorkerCallback {
    public final int kind;
    public final Object target;
    /**
     * Set by the trends callback (TaggedHandler 21): true when the refresh went through.
     */
    public boolean refreshing;

    public RefreshTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onWorkerReady() {
        if (kind == 1) {
            if (TaskHolder.adSiteCheck == null) {
                TaskHolder.adSiteCheck = new TaskHolder(1);
            }
            TaskHolder holder = TaskHolder.adSiteCheck;
            holder.source = new SwitchCallbackAdapter(15, target);
            if (holder.owner == null) {
                holder.payload = new AdSiteHandler(holder, Looper.getMainLooper(), 0);
                HandlerThread thread = new HandlerThread("ad_site_store_thread");
                holder.owner = thread;
                thread.start();
                holder.handler = new AdSiteHandler(holder, thread.getLooper(), 1);
            }
            holder.notifyHandler();
        } else {
            TrendFragment fragment = (TrendFragment) target;
            Context context = fragment.getContext();
            refreshing = false;
            if (context != null) {
                fragment.repository.updateTrends(context, LocaleUtils.getCurrentCountry(context), new TaggedHandler(21, this));
            }
        }
    }

    @Override
    public void onWorkerStopped() {
        if (kind == 2) {
            TrendFragment fragment = (TrendFragment) target;
            if (fragment.getView() != null) {
                if (refreshing) {
                    String country = LocaleUtils.getCurrentCountry(fragment.getContext());
                    fragment.adapter.replaceItems(fragment.repository.trendsDao.getTrends(country, LocaleUtils.getDayStartMillis(-3)));
                }
                fragment.handler.sendEmptyMessage(100);
            }
        }
    }
}
