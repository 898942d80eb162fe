package runner;

import com.galsalix.newsfollower.activity.MainActivity;

/**
 * Posted by MainActivity to switch its strip and pager to one tab. MainActivity builds it only
 * with kind 1, for the morning news page at position 2.
 */
public final class TabRunnable implements Runnable {
    public final MainActivity activity;
    public final int kind;
    public final int position;

    public TabRunnable(MainActivity activity, int kind, int position) {
        this.activity = activity;
        this.kind = kind;
        this.position = position;
    }

    @Override
    public final void run() {
        this.activity.onTabSelected(this.position);
    }
}
