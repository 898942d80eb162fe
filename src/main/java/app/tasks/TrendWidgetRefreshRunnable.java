/*
 * Sets one of the trend widget setup screen's size seek bars to a value: kind 0 sets the top bar
 * and any other kind the bottom one, with the number's decimal text as the label.
 */
package app.tasks;

import com.galsalix.newsfollower.activity.TrendWidgetSetActivity;

public final class TrendWidgetRefreshRunnable implements Runnable {
    public final int kind;
    public final TrendWidgetSetActivity activity;
    public final int value;

    public TrendWidgetRefreshRunnable(TrendWidgetSetActivity trendWidgetSetActivity, int value, int kind) {
        this.kind = kind;
        this.activity = trendWidgetSetActivity;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                this.activity.topSizeSeekBar.setValue(String.valueOf(this.value), this.value);
                return;
            default:
                this.activity.bottomSizeSeekBar.setValue(String.valueOf(this.value), this.value);
                return;
        }
    }
}
