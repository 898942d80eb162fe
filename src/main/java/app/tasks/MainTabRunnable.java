package app.tasks;

import com.galsalix.newsfollower.activity.MainActivity;

/**
 * Kind 0 selects the keyword page, 2, or 3 when the pager adapter has the extra page. Other kinds set the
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
        int page = 2;
        switch (this.kind) {
            case 0:
                MainActivity mainActivity = this.activity;
                if (mainActivity.pagerAdapter.includeOptional) {
                    page = 3;
                }
                mainActivity.onTabSelected(page);
                return;
            default:
                this.activity.pager.setCurrentItem(1);
                return;
        }
    }
}
