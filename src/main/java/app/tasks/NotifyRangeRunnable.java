/*
 * Carries a pending range-insert notice for one of several list screens, or forwards the same
 * start and count to a listener held by other targets. The kind picks both the target's type and
 * the field that is used.
 */
package app.tasks;

import com.galsalix.newsfollower.activity.KeywordContentsActivity;
import com.google.android.gms.internal.ads.Jf;
import com.google.android.gms.internal.ads.qf;
import com.google.android.gms.internal.ads.rf;
import com.google.android.gms.internal.ads.vf;

import app.news.ui.ArticleListFragment;
import app.news.ui.MorningNewsFragment;
import app.news.ui.NewsListFragment;
import app.news.ui.SwipeListFragment;

public final class NotifyRangeRunnable implements Runnable {
    public final int kind;
    public final Object target;
    /**
     * start is the adapter position of the first new item and count is how many follow. For
     * example, start 20 and count 10 mark positions 20 to 29 as inserted, so the backing list must
     * already hold those items when run executes.
     */
    public final int start;
    public final int count;

    /**
     * The argument order (target, start, count, kind) differs from the field order, and swapping
     * start and count still compiles.
     */
    public NotifyRangeRunnable(Object obj, int start, int count, int kind) {
        this.kind = kind;
        this.target = obj;
        this.start = start;
        this.count = count;
    }

    @Override
    public final void run() {
        // Kinds 0–4 notify a screen's adapter. Kind 5 and any other value go to a listener that
        // may be null, in which case nothing happens.
        switch (this.kind) {
            case 0:
                ((KeywordContentsActivity) this.target).contentAdapter.notifyItemRangeInserted(this.start, this.count);
                return;
            case 1:
                ((ArticleListFragment) this.target).articleAdapter.notifyItemRangeInserted(this.start, this.count);
                return;
            case 2:
                ((SwipeListFragment) this.target).newsAdapter.notifyItemRangeInserted(this.start, this.count);
                return;
            case 3:
                ((MorningNewsFragment) this.target).newsAdapter.notifyItemRangeInserted(this.start, this.count);
                return;
            case 4:
                ((NewsListFragment) this.target).adapter.notifyItemRangeInserted(this.start, this.count);
                return;
            case 5: {
                rf listener = ((qf) this.target).M;
                if (listener != null) {
                    ((vf) listener).h(this.start, this.count);
                }
                return;
            }
            // The target must be a qf for kind 5 and a Jf for any other value outside 0 to 5, or
            // the cast throws.
            default: {
                rf listener = ((Jf) this.target).C;
                if (listener != null) {
                    ((vf) listener).h(this.start, this.count);
                }
                return;
            }
        }
    }
}
