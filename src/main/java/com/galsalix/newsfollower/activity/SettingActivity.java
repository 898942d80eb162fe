/*
 * Shows and stores notification settings: an activation switch, a time-window switch, a
 * notify-mode spinner, start and end time pickers, and a 3-column grid of entries read from
 * nationStateTable. Each control writes straight to the database tables as it changes, so there is
 * no separate save step, and the done button only finishes. Turning activation on is refused until
 * the app is exempt from battery optimization. onResume shows or dismisses a dialog about
 * exact-alarm permission on Android 12 and later. Toggling a grid entry sets settingsChanged,
 * which makes back navigation send a local action_update_headline_news broadcast.
 */
package com.galsalix.newsfollower.activity;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galsalix.newsfollower.R;
import app.dialog.AnswerListener;
import com.google.android.gms.internal.measurement.d2_2;

import app.tasks.ThemedActivity;

import app.feed.ui.ActionListener;
import app.feed.ui.MultiViewAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import app.db.AppTable;
import app.db.SettingTable;

import app.dialog.AlarmStatusDialog;
import app.dialog.TimePickerDialog;

import data.feed.FlaggedLabel;

import newsdb.NewsDatabase;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class SettingActivity extends ThemedActivity implements CompoundButton.OnCheckedChangeListener,
    AdapterView.OnItemSelectedListener, ActionListener {

  public SettingTable settingsDao;
  public AppTable nationStateTable;
  public AppTable updateCheckTable;
  public MultiViewAdapter publisherAdapter;
  public FlaggedLabel selectedPublisher;
  public PowerManager powerManager;
  public AlarmManager alarmManager;
  public LinearLayout timeLayout;
  public TextView activateStatusText;
  public TextView timeEnableStatusText;
  public TextView notifyStatusText;
  public TextView startTimeText;
  public TextView endTimeText;
  /**
   * Set only by the time-range switch's listener, and while false showTimePicker does nothing. It
   * gets its initial value only when onCreate's setChecked(true) fires that listener.
   */
  public boolean timeEnabled;
  /**
   * Set only by onAction and read on back to decide whether to broadcast a refresh.
   */
  public boolean settingsChanged;
  public final TimePickerDialog timePickerDialog = new TimePickerDialog();
  public final AlarmStatusDialog exactAlarmDialog = new AlarmStatusDialog();

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setTitleRes(R.string.title_setting);
    addBottomView(R.layout.top_filter);
    this.powerManager = (PowerManager) getSystemService(POWER_SERVICE);
    this.alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
    this.exactAlarmDialog.callback2 = new AnswerListener(3, this);
    this.settingsDao = NewsDatabase.getInstance(this).settingTable;
    this.nationStateTable = NewsDatabase.getInstance(this).nationStateTable;
    this.updateCheckTable = NewsDatabase.getInstance(this).updateCheckTable;
    this.publisherAdapter = new MultiViewAdapter(this, this);
    RecyclerView nationList = findViewById(R.id.keyword_result_list);
    nationList.setLayoutManager(new GridLayoutManager(this, 3));
    nationList.setAdapter(this.publisherAdapter);
    // The grid starts from the stored nation states, and onAction changes them in place
    // afterwards.
    this.publisherAdapter.replaceItems(this.nationStateTable.getNatoinStates());
    findViewById(R.id.open_news_publishers).setOnClickListener(this);
    findViewById(R.id.btn_done).setOnClickListener(this);
    this.timeLayout = findViewById(R.id.timeSetupLayout);
    this.activateStatusText = findViewById(R.id.activateStatus);
    this.timeEnableStatusText = findViewById(R.id.timeEnableStatus);
    this.notifyStatusText = findViewById(R.id.notifyTimeStatus);
    this.startTimeText = findViewById(R.id.startTime);
    this.endTimeText = findViewById(R.id.endTime);
    this.startTimeText.setOnClickListener(this);
    this.endTimeText.setOnClickListener(this);
    SwitchCompat activateNotify = findViewById(R.id.switchActivateNotify);
    SwitchCompat enableTimeRange = findViewById(R.id.switchTimeEnable);
    activateNotify.setOnCheckedChangeListener(this);
    enableTimeRange.setOnCheckedChangeListener(this);
    // The switches start unchecked, so setChecked(true) here runs onCheckedChanged. That writes
    // the flag back and updates the status text, or for activate without a battery exemption turns
    // it off again and opens the system request.
    activateNotify.setChecked(this.settingsDao.readFlag("activate"));
    enableTimeRange.setChecked(this.settingsDao.readFlag("time_enable"));
    // The option order matches notify_state values as onItemSelected maps them: 0 always, 1 on
    // connection, 2 off.
    String[] notifyOptions = new String[]{getString(R.string.option_notify_always), getString(R.string.option_notify_connection), getString(R.string.option_notify_off)};
    ArrayAdapter adapter = new ArrayAdapter(this, R.layout.spinner_item, notifyOptions);
    Spinner notifySpinner = findViewById(R.id.notifySpinner);
    // Spinner reports its initial selection after layout, so onItemSelected also runs once on open
    // and rewrites the same notify_state.
    notifySpinner.setOnItemSelectedListener(this);
    notifySpinner.setAdapter(adapter);
    notifySpinner.setSelection(this.settingsDao.getNotifyState());
    // Visibility is read back from the switch, so a refused activation also leaves the time layout
    // hidden.
    this.timeLayout.setVisibility(activateNotify.isChecked() ? View.VISIBLE : View.GONE);
    // Each range is read as hour at index 0 and minute at index 1.
    int[] start = this.settingsDao.readRange("start_time");
    int[] end = this.settingsDao.readRange("end_time");
    this.startTimeText.setText(formatTime(start[0], start[1]));
    this.endTimeText.setText(formatTime(end[0], end[1]));
  }

  @Override
  @SuppressLint("NonConstantResourceId")
  public void onClick(View v) {
    super.onClick(v);
    int viewId = v.getId();
    // Branching by id: publishers opens NewsPublishersActivity, start or end time opens the picker
    // seeded with that stored time, done finishes, and any other id does nothing beyond
    // super.onClick.
    if (viewId != R.id.open_news_publishers) {
      if (viewId != R.id.startTime) {
        if (viewId != R.id.endTime) {
            if (viewId == R.id.btn_done) {
                finish();
            }
            return;
        }
        // The picker is seeded from the database each time, not from the text currently shown.
        int[] range = this.settingsDao.readRange("end_time");
        if (range != null) {
            showTimePicker(this.endTimeText, range[0], range[1]);
        }
      } else {
        int[] range = this.settingsDao.readRange("start_time");
        if (range != null) {
            showTimePicker(this.startTimeText, range[0], range[1]);
        }
      }
    } else {
      startActivity(new Intent(this, NewsPublishersActivity.class));
    }
  }

  @Override
  public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    boolean isIgnoring = this.powerManager.isIgnoringBatteryOptimizations(getPackageName());
    int msgId;
    int colorId;
    // Turning activation on requires a battery-optimization exemption. setChecked(false) only turns
    // the switch back (CompoundButton does not call the listener again while it is reporting), so
    // the stored "activate" stays as it was while the system request screen opens.
    if (!isIgnoring && buttonView.getId() == R.id.switchActivateNotify && isChecked) {
      buttonView.setChecked(false);
      Toast.makeText(this, R.string.error_enable_by_battery_optimize, Toast.LENGTH_SHORT).show();
      Intent intent = new Intent();
      intent.setAction("android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS");
      intent.setData(Uri.parse("package:" + getPackageName()));
      startActivity(intent);
      return;
    }
    // Past the battery check, both switches share the same message and color: orange with the
    // started message for on, the disabled text color with the stopped message for off.
    if (isChecked) {
      msgId = R.string.msg_service_started;
      colorId = R.color.orange;
    } else {
      msgId = R.string.msg_service_stopped;
      colorId = R.color.text_disabled;
    }
    int viewId = buttonView.getId();
    if (viewId != R.id.switchActivateNotify) {
      if (viewId == R.id.switchTimeEnable) {
        // timeEnabled is updated together with the stored flag so showTimePicker follows the
        // switch.
        this.settingsDao.updateFlag("time_enable", isChecked);
        this.timeEnableStatusText.setText(msgId);
        this.timeEnableStatusText.setTextColor(getResources().getColor(colorId));
        this.timeEnabled = isChecked;
      }
    } else {
      this.settingsDao.updateFlag("activate", isChecked);
      this.activateStatusText.setText(msgId);
      this.activateStatusText.setTextColor(getResources().getColor(colorId));
      this.timeLayout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
    }
  }

  @Override
  public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    int msgId;
    // Example: position 1 shows msg_notify_on_connection and stores 1. Any position other than 1
    // or 2 shows the always message but still stores its raw position.
    switch (position) {
      case 1:
        msgId = R.string.msg_notify_on_connection;
        break;
      case 2:
        msgId = R.string.msg_notify_off;
        break;
      default:
        msgId = R.string.msg_notify_always;
        break;
    }
    String[] whereArgs = new String[1];
    SettingTable settings = this.settingsDao;
    // The write goes straight through the helper's writable database, updating only the setting
    // row whose _id equals getSettingId().
    SQLiteDatabase writableDatabase = settings.helper.getWritableDatabase();
    ContentValues values = new ContentValues();
    values.put("notify_state", Integer.valueOf(position));
    whereArgs[0] = settings.getSettingId();
    writableDatabase.update("setting", values, "_id=?", whereArgs);
    this.notifyStatusText.setText(msgId);
  }

  @Override
  public final void onNothingSelected(AdapterView<?> parent) {
  }

  public final String formatTime(int hour, int minute) {
    // Only the hour field is set on a current Calendar, and the minute comes from the argument.
    // Example: (0, 5) gives AM and HOUR 0, shown as 12, so the AM text plus 12:05; (13, 30) gives
    // the PM text plus 01:30.
    Calendar calendar = Calendar.getInstance();
    calendar.set(Calendar.HOUR_OF_DAY, hour);
    String amPm = getString(calendar.get(Calendar.AM_PM) == Calendar.AM ? R.string.text_am : R.string.text_pm);
    int displayHour = calendar.get(Calendar.HOUR) == 0 ? 12 : calendar.get(Calendar.HOUR);
    return amPm + String.format(Locale.US, "%02d", displayHour) + ":" + String.format(Locale.US, "%02d", minute);
  }

  public final void showTimePicker(TextView target, int hour, int minute) {
    // Taps on the time texts are ignored while the time-range switch is off. Otherwise the dialog
    // is seeded with the hour and minute and given a d2_2 built from this activity, the target
    // TextView and 19.
    if (this.timeEnabled) {
      this.timePickerDialog.hour = hour;
      this.timePickerDialog.minute = minute;
      this.timePickerDialog.listener = new d2_2(this, target, 19);
      this.timePickerDialog.show(getSupportFragmentManager());
    }
  }

  @Override
  public final void onResume() {
    super.onResume();
    // Runs only once the battery exemption is granted and only on API 31 or later, where
    // canScheduleExactAlarms exists. The dialog is shown when exact alarms are denied, it is not
    // already added and activation is stored on. It is dismissed when permission is granted while
    // it is added.
    if (this.powerManager.isIgnoringBatteryOptimizations(getPackageName())
        && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
      boolean canSchedule = this.alarmManager.canScheduleExactAlarms();
      if (!canSchedule && !this.exactAlarmDialog.isAdded() && this.settingsDao.readFlag("activate")) {
        this.exactAlarmDialog.show(getSupportFragmentManager());
      } else if (this.alarmManager.canScheduleExactAlarms() && this.exactAlarmDialog.isAdded()) {
        this.exactAlarmDialog.dismiss();
      }
    }
  }

  @Override
  public final void onAction(int position) {
    // Flips the tapped entry's active flag. Activating asks the adapter to clear the other
    // positions, registers a google update check for the entry's name with the Google News RSS
    // URL, and inserts or updates its nation-state row. Deactivating deletes that name's news and
    // update-check rows and stores it as inactive.
    this.settingsChanged = true;
    // The adapter's items list is indexed directly, so position must be within it.
    FlaggedLabel publisher = (FlaggedLabel) ((ArrayList) this.publisherAdapter.items).get(position);
    this.selectedPublisher = publisher;
    publisher.active = !this.selectedPublisher.active;
    if (this.selectedPublisher.active) {
      this.publisherAdapter.clearSelectionExcept(position);
      this.updateCheckTable.insertUpdateCheck("google", this.selectedPublisher.name, "https://news.google.com/rss");
      String name = this.selectedPublisher.name;
      boolean active = this.selectedPublisher.active;
      if (this.nationStateTable.existsNationState(name)) {
        this.nationStateTable.updateNationState(name, active);
      } else {
        this.nationStateTable.insertNationState(name, active);
      }
    } else {
      NewsDatabase database = NewsDatabase.getInstance(this);
      String name = this.selectedPublisher.name;
      database.newsTable.deleteByNation(name);
      database.updateCheckTable.deleteByNation(name);
      database.nationStateTable.updateNationState(name, false);
    }
    // Only the tapped row is redrawn here.
    this.publisherAdapter.notifyItemChanged(position);
  }

  @Override
  public final void onBackPressed() {
    // Only grid changes through onAction trigger the refresh broadcast; switch, spinner and time
    // edits never set settingsChanged.
    if (this.settingsChanged) {
      Intent intent = new Intent("action_update_headline_news");
      LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }
    super.onBackPressed();
  }
}
