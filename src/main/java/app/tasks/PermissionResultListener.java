/*
 * Handles the answer from a status dialog on the main screen, and the kind picks which dialog it
 * was: 0 is battery optimisation, 1 is exact alarms, and anything else is a store prompt whose
 * decline closes the activity. For kinds 0 and 1, answer 1 leads to the matching system settings
 * screen and answer 0 turns off the activate feature flag; other answers do nothing.
 */
package app.tasks;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

import com.galsalix.newsfollower.R;
import com.galsalix.newsfollower.activity.MainActivity;

import app.dialog.StatusListener;

public final class PermissionResultListener implements StatusListener {
    public final int kind;
    public final MainActivity activity;

    public PermissionResultListener(MainActivity mainActivity, int kind) {
        this.kind = kind;
        this.activity = mainActivity;
    }

    @Override
    public final void onSelect(int i) {
        MainActivity mainActivity = this.activity;
        switch (this.kind) {
            case 0:
                if (i == 1) {
                    // The exemption request opens only if the app is not already exempt. If it is,
                    // answer 1 does nothing more.
                    if (!mainActivity.powerManager.isIgnoringBatteryOptimizations(mainActivity.getPackageName())) {
                        Intent intent = new Intent();
                        intent.setAction("android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS");
                        intent.setData(Uri.parse("package:" + mainActivity.getPackageName()));
                        mainActivity.startActivity(intent);
                        return;
                    }
                    return;
                }
                if (i == 0) {
                    mainActivity.featureFlags.updateFlag("activate", false);
                    return;
                }
                return;
            case 1:
                if (i == 1) {
                    // canScheduleExactAlarms exists from API 31 and exact alarms need no grant
                    // below it, so older devices return without opening settings.
                    if (Build.VERSION.SDK_INT >= 31 && !mainActivity.alarmManager.canScheduleExactAlarms()) {
                        Toast.makeText(mainActivity, R.string.no_alarm_permission, 0).show();
                        mainActivity.startActivity(new Intent("android.settings.REQUEST_SCHEDULE_EXACT_ALARM"));
                        return;
                    }
                    return;
                }
                if (i == 0) {
                    mainActivity.featureFlags.updateFlag("activate", false);
                    return;
                }
                return;
            default:
                // Answer 1 opens this package's Play Store page, and any other answer finishes the
                // main activity.
                if (i == 1) {
                    mainActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + mainActivity.getPackageName())));
                    return;
                } else {
                    mainActivity.finish();
                    return;
                }
        }
    }
}
