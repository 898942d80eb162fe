/*
 * Sets one of the news widget setup screen's seek bars to a value: kind 0 sets the font size bar
 * and any other kind the background transparency bar, passing the number both as decimal text and
 * as an int.
 */
package app.tasks;

import com.galsalix.newsfollower.activity.NewsWidgetSetActivity;

public final class WidgetRefreshRunnable implements Runnable {
    public final int kind;
    public final NewsWidgetSetActivity activity;
    public final int value;

    public WidgetRefreshRunnable(NewsWidgetSetActivity newsWidgetSetActivity, int value, int kind) {
        this.kind = kind;
        this.activity = newsWidgetSetActivity;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                this.activity.fontSizeBar.setValue(String.valueOf(this.value), this.value);
                return;
            default:
                this.activity.bgTransparencyBar.setValue(String.valueOf(this.value), this.value);
                return;
        }
    }
}
