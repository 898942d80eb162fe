package app.tasks;

import com.galsalix.newsfollower.activity.MainActivity;

/**
 * Kind 0 selects page 1, or page 2 when the pager adapter has an extra page. Other kinds set the
 * pager straight to item 1.
 */
public final class MainTabRunnable implements Runnable {
    public final int kind;
    public final MainActivity activity;

    public MainTabRunnable(MainActivity mainActivity, int kind) {
        this.kind = kind;
        this.activity = mainActivity;
    }

    @Override
    public final void run() {
        int page = 1;
        switch (this.kind) {
            case 0:
                MainActivity mainActivity = this.activity;
                if (mainActivity.pagerAdapter.hasExtraPage) {
                    page = 2;
                }
                mainActivity.selectPage(page);
                return;
            default:
                this.activity.pager.setCurrentItem(1);
                return;
        }
    }
}
