/*
 * Configures a TrendWidget instance. It reads the widget id from the launching intent, restores
 * two text sizes and two colors from preferences, and lets the user change them with seek bars and
 * RGB pickers. On done it writes all four values under the keys it read from, saves the widget id
 * to widgetTable, and returns RESULT_OK with that id. It then broadcasts an update intent to
 * TrendWidget and finishes. setScrollLocked turns the scroll view's scrolling off while locked is
 * true.
 */
package com.galsalix.newsfollower.activity;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.galsalix.newsfollower.R;
import com.galsalix.newsfollower.view.DynamicSeekBarView;
import com.galsalix.newsfollower.view.LockableScrollView;
import com.galsalix.newsfollower.view.RGBPickupView;
import com.galsalix.newsfollower.view.SelectedColorView;
import com.galsalix.newsfollower.widget.TrendWidget;

import app.tasks.ThemedActivity;
import app.tasks.TrendWidgetRefreshRunnable;

import app.feed.ui.OptionSelectListener;

import colorpick.ClickHandler;

import newsdb.NewsDatabase;

import app.prefs.PrefsHelper;

public class TrendWidgetSetActivity extends ThemedActivity implements OptionSelectListener, ClickHandler {

  public LockableScrollView scrollView;
  public DynamicSeekBarView topSizeSeekBar;
  public DynamicSeekBarView bottomSizeSeekBar;
  public SelectedColorView topColorView;
  public SelectedColorView bottomColorView;
  /**
   * Stays -1 when the launching intent has no extras; with extras but no id it becomes
   * INVALID_APPWIDGET_ID.
   */
  public int appWidgetId = -1;

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    inflateContent(R.layout.activity_trend_widget_set);
    addBottomView(R.layout.top_action);
    setTitleRes(R.string.widget_config_title);
    // The inherited close button is hidden only when the base layout provides one.
    if (this.closeButton != null) {
      this.closeButton.setVisibility(View.GONE);
    }
    // onNewIntent is called directly so the first launch sets appWidgetId the same way a later
    // intent would.
    onNewIntent(getIntent());
    this.scrollView = findViewById(R.id.widgetConfigScrollView);
    this.topSizeSeekBar = findViewById(R.id.topTextSizeSeekBar);
    // Each inner SeekBar is given the same id as its wrapper view.
    this.topSizeSeekBar.getSeekBar().setId(R.id.topTextSizeSeekBar);
    this.bottomSizeSeekBar = findViewById(R.id.bottomTextSizeSeekBar);
    this.bottomSizeSeekBar.getSeekBar().setId(R.id.bottomTextSizeSeekBar);
    int savedTopSize = (Integer) PrefsHelper.getInstance().getValue(this, "trend_widget_t_s", -100);
    // -100 marks an unsaved value, so the top size then falls back to 5; the bottom size uses 60
    // directly as its default.
    if (savedTopSize == -100) {
      savedTopSize = 5;
    }
    // Progress is applied later on the UI thread by a posted runnable, where 0 selects the top bar
    // and 1 the bottom bar.
    this.topSizeSeekBar.post(new TrendWidgetRefreshRunnable(this, savedTopSize, 0));
    int savedBottomSize = (Integer) PrefsHelper.getInstance().getValue(this, "trend_widget_b_t", 60);
    this.bottomSizeSeekBar.post(new TrendWidgetRefreshRunnable(this, savedBottomSize, 1));
    int savedTopColor = (Integer) PrefsHelper.getInstance().getValue(this, "trend_widget_t_c", -100);
    this.topColorView = findViewById(R.id.topColorView);
    // -100 again means unset, so the top color falls back to black and the bottom color to
    // headline_caption_text.
    this.topColorView.setColor(savedTopColor == -100 ? getColor(R.color.black) : savedTopColor);
    RGBPickupView topListener = findViewById(R.id.topRGSPickupView);
    topListener.setListener(this);
    int savedBottomColor = (Integer) PrefsHelper.getInstance().getValue(this, "trend_widget_b_c", -100);
    this.bottomColorView = findViewById(R.id.bottomColorView);
    this.bottomColorView.setColor(savedBottomColor == -100 ? getColor(R.color.headline_caption_text) : savedBottomColor);
    RGBPickupView bottomListener = findViewById(R.id.bottomRGSPickupView);
    bottomListener.setListener(this);
    findViewById(R.id.btn_done_set).setOnClickListener(this);
  }

  @Override
  public final void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    Bundle bundle = intent.getExtras();
    if (bundle != null) {
      this.appWidgetId = bundle.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
    }
  }

  @Override
  public void onClick(View v) {
    super.onClick(v);
    if (v.getId() == R.id.btn_done_set) {
        // Values are saved only here, under the same keys onCreate reads, so the next
        // configuration starts from them.
        PrefsHelper.getInstance().putInt(this.topSizeSeekBar.getSeekBar().getProgress(), this, "trend_widget_t_s");
        PrefsHelper.getInstance().putInt(this.topColorView.getSelectedColor(), this, "trend_widget_t_c");
        PrefsHelper.getInstance().putInt(this.bottomSizeSeekBar.getSeekBar().getProgress(), this, "trend_widget_b_t");
        PrefsHelper.getInstance().putInt(this.bottomColorView.getSelectedColor(), this, "trend_widget_b_c");
        // The widget row is saved before the result and update broadcast go out.
        NewsDatabase.getInstance(this).widgetTable.saveWidgetKeyword(this.appWidgetId, 89999999L);
        Intent result = new Intent();
        result.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, this.appWidgetId);
        // The result carries the widget id, which the widget host expects back from a
        // configuration activity.
        setResult(RESULT_OK, result);
        // The explicit intent with action UPDATE and added=true goes to TrendWidget only.
        Intent updateIntent = new Intent(this, TrendWidget.class);
        updateIntent.setAction("com.galsalix.newsfollower.UPDATE");
        updateIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, this.appWidgetId);
        updateIntent.putExtra("added", true);
        sendBroadcast(updateIntent);
        finish();
    }
  }

  @Override
  public final void onColorPicked(View view, int color) {
    // Picks from the top picker recolor the top swatch and picks from the bottom picker recolor
    // the bottom one; other views are ignored. Colors reach preferences only on done.
    if (view.getId() == R.id.topRGSPickupView) {
      this.topColorView.setColor(color);
    } else if (view.getId() == R.id.bottomRGSPickupView) {
      this.bottomColorView.setColor(color);
    }
  }

  @Override
  public final void setScrollLocked(boolean locked) {
    this.scrollView.setScrollingEnabled(!locked);
  }

  @Override
  public final void onOptionSelected(int selectedOption) {
  }
}
