package app.dialog;

import android.content.Intent;
import android.os.Build;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.galsalix.newsfollower.R;
import com.galsalix.newsfollower.activity.ContentActivity;
import com.galsalix.newsfollower.activity.PurchaseActivity;
import com.galsalix.newsfollower.activity.SettingActivity;

import app.dispatch3.SwitchCallbackAdapter;
import app.tasks.PurchaseAlertListener;
import app.tasks.TaskRunnable;
import app.version.TaggedHandler;

/**
 * Answer of a yes/no dialog (1 = yes; for the purchase alert 0, its purchase button), by kind: 0
 * the dictionary download asked by the article screen, 2 the purchase alert, 3 the settings'
 * exact-alarm prompt, 4 the dictionary download asked by the vocabulary sheet. target is the screen
 * or listener that asked. A dictionary download imports the bundled word list on a worker thread
 * while the percent dialog shows its progress.
 */
public final class AnswerListener implements StatusListener {
    public final int kind;
    public final Object target;

    public AnswerListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onSelect(int position) {
        switch (this.kind) {
            case 0: {
                if (position == 1) {
                    ContentActivity activity = (ContentActivity) this.target;
                    ProgressCallback progress = new TaggedHandler(17, this);
                    progress.onStageChanged(10);
                    new Thread(new TaskRunnable(activity.dictionaryDialog, activity.languageId, progress, 1)).start();
                }
                return;
            }
            case 2: {
                if (position == 0) {
                    PurchaseAlertListener listener = (PurchaseAlertListener) this.target;
                    listener.activity.startActivity(new Intent(listener.activity, PurchaseActivity.class));
                }
                return;
            }
            case 3: {
                SettingActivity activity = (SettingActivity) this.target;
                if (position == 1) {
                    // canScheduleExactAlarms exists only from API 31.
                    if (Build.VERSION.SDK_INT >= 31 && !activity.alarmManager.canScheduleExactAlarms()) {
                        Toast.makeText(activity, R.string.no_alarm_permission, Toast.LENGTH_SHORT).show();
                        activity.startActivity(new Intent("android.settings.REQUEST_SCHEDULE_EXACT_ALARM"));
                    }
                } else {
                    // Turning the switch off stores "activate" as false through its listener.
                    ((CompoundButton) activity.findViewById(R.id.switchActivateNotify)).setChecked(false);
                }
                return;
            }
            default: {
                if (position == 1) {
                    VocabularyFragment fragment = (VocabularyFragment) this.target;
                    ProgressCallback progress = new SwitchCallbackAdapter(26, this);
                    progress.onStageChanged(10);
                    new Thread(new TaskRunnable(fragment.dicUpdateDialog, fragment.vocabId, progress, 1)).start();
                }
                return;
            }
        }
    }
}
