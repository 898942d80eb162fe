/*
 * Configuration screen for a home-screen widget. It takes the widget id from the launch intent,
 * fills the size and transparency bars and the two color swatches from saved preferences, and
 * lists country topics followed by stored keywords so one can be picked. On OK it writes the four
 * appearance values back under fixed keys that do not include the widget id, binds the chosen row
 * to the widget id in the database, returns RESULT_OK with that id, and broadcasts an update to
 * the widget provider before finishing.
 */
package com.galsalix.newsfollower.activity;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galsalix.newsfollower.R;
import com.galsalix.newsfollower.view.DynamicSeekBarView;
import com.galsalix.newsfollower.view.LockableScrollView;
import com.galsalix.newsfollower.view.RGBPickupView;
import com.galsalix.newsfollower.view.SelectedColorView;
import com.galsalix.newsfollower.widget.NewsWidget;

import data.feed.Record;
import app.feed.ui.OptionSelectListener;
import app.feed.ui.TopicAdapter;
import colorpick.ClickHandler;
import app.news.NewsRepository;
import newsdb.NewsDatabase;
import app.prefs.PrefsHelper;
import app.tasks.ThemedActivity;
import app.tasks.WidgetRefreshRunnable;

public class NewsWidgetSetActivity extends ThemedActivity implements OptionSelectListener, ClickHandler {
    /**
     * Stays -1 until an intent with extras arrives; extras lacking the id set it to
     * INVALID_APPWIDGET_ID instead.
     */
    public int appWidgetId = -1;
    public SelectedColorView textColorView;
    public SelectedColorView bgColorView;
    public DynamicSeekBarView fontSizeBar;
    public DynamicSeekBarView bgTransparencyBar;
    public TopicAdapter widgetAdapter;
    public LockableScrollView scrollView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflateContent(R.layout.activity_set);
        addBottomView(R.layout.edit_bottom_bar);
        setTitleRes(R.string.select_topic_to_widget);
        if (closeButton != null) {
            closeButton.setVisibility(View.GONE);
        }

        // Called by hand because the launching intent is not delivered through onNewIntent;
        // appWidgetId must be set before the widget table lookup below.
        onNewIntent(getIntent());
        scrollView = findViewById(R.id.scrollView);
        fontSizeBar = findViewById(R.id.textSizeBar);
        fontSizeBar.getSeekBar().setId(R.id.textSizeBar);
        bgTransparencyBar = findViewById(R.id.bgTransparencyBar);
        bgTransparencyBar.getSeekBar().setId(R.id.bgTransparencyBar);
        // -100 marks a missing value, so an unsaved text size falls back to progress 5.
        int progress = (Integer) PrefsHelper.getInstance().getValue(this, "widget_text_size", -100);
        if (progress == -100) {
            progress = 5;
        }
        // Posting defers setting the progress until the bar's queued message runs, after the
        // current layout pass.
        fontSizeBar.post(new WidgetRefreshRunnable(this, progress, 0));

        // Transparency has no marker value and defaults straight to 60.
        progress = (Integer) PrefsHelper.getInstance().getValue(this, "widget_bg_trans", 60);
        bgTransparencyBar.post(new WidgetRefreshRunnable(this, progress, 1));

        // The same variable now holds a color int, with -100 again meaning the color resource
        // default.
        progress = (Integer) PrefsHelper.getInstance().getValue(this, "widget_text_color", -100);
        textColorView = findViewById(R.id.textColorView);
        textColorView.setColor(progress == -100 ? getColor(R.color.widget_text_color_default) : progress);

        RGBPickupView rgbPickupView = findViewById(R.id.textColorPickup);
        // Both pickers report to onColorPicked, which tells them apart by view id.
        rgbPickupView.setListener(this);
        progress = (Integer) PrefsHelper.getInstance().getValue(this, "widget_bg_color", -100);
        bgColorView = findViewById(R.id.bgColorView);
        bgColorView.setColor(progress == -100 ? getColor(R.color.widget_bg_color_default) : progress);
        rgbPickupView = findViewById(R.id.bgColorPickup);
        rgbPickupView.setListener(this);

        findViewById(R.id.okButton).setOnClickListener(this);
        RecyclerView recyclerView = findViewById(R.id.topicRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        widgetAdapter = new TopicAdapter(this, this);
        var repo = NewsRepository.getInstance(this);
        var countries = repo.updateCheckDao.getGoogleUpdateChecks();
        // Countries go in first, so they take the leading indices and keywords follow them.
        for (var countryInfo : (java.util.ArrayList<data.feed.CountryInfo>) countries) {
            var c = new Record(0, countryInfo.code, 0L, getString(R.string.country_tmpl, getString(countryInfo.name)), countryInfo.countryCode, null, null, null, null, false);
            widgetAdapter.items.add(c);
        }
        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.setAdapter(widgetAdapter);
        var db = NewsDatabase.getInstance(this);
        var records = db.keywordTable.getKeywords();
        widgetAdapter.items.addAll(records);
        // addAll has already copied the references into the adapter list, so clearing the source
        // list leaves the adapter's items intact.
        records.clear();
        // Pre-select the keyword currently bound to this widget, if any.
        long keywordId = NewsDatabase.getInstance(this).widgetTable.getWidgetUrl(appWidgetId);
        // -1 means the widget has no saved keyword. Otherwise a linear search finds the first item
        // whose rowId matches. If nothing matches, the index reaches size and the adapter's
        // default selection is kept.
        if (keywordId != -1L) {
            int index = 0;
            while (index < widgetAdapter.items.size() && ((Record) widgetAdapter.items.get(index)).rowId != keywordId) {
                index++;
            }
            if (index != widgetAdapter.items.size()) {
                widgetAdapter.selectedIndex = index;
                widgetAdapter.notifyItemChanged(index);
            }
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Find the widget id from the intent.
        Bundle extras = intent.getExtras();
        if (extras != null) {
            appWidgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        }
    }

    @Override
    public final void setScrollLocked(boolean locked) {
        // A true value turns scrolling off for the enclosing scroll view.
        scrollView.setScrollingEnabled(!locked);
    }

    @Override
    public final void onOptionSelected(int idx) {
        widgetAdapter.selectedIndex = idx;
        // Rebinds every row so the previously selected row loses its highlight, not just the new
        // one.
        widgetAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.okButton) {
            var prefs = PrefsHelper.getInstance();
            // Settings and the database binding are written before the broadcast, so the widget
            // sees the new values when it handles the update. selectedIndex must point into items
            // here.
            prefs.putInt(fontSizeBar.getSeekBar().getProgress(), this, "widget_text_size");
            prefs.putInt(textColorView.getSelectedColor(), this, "widget_text_color");
            prefs.putInt(bgTransparencyBar.getSeekBar().getProgress(), this, "widget_bg_trans");
            prefs.putInt(bgColorView.getSelectedColor(), this, "widget_bg_color");
            var db = NewsDatabase.getInstance(this);
            db.widgetTable.saveWidgetKeyword(appWidgetId, ((Record) widgetAdapter.items.get(widgetAdapter.selectedIndex)).rowId);
            Intent resultValue = new Intent();
            resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            setResult(RESULT_OK, resultValue);
            // Explicit intent to the widget receiver, carrying the custom update action, the id
            // and an "added" flag.
            Intent i = new Intent(this, NewsWidget.class);
            i.setAction("com.galsalix.newsfollower.UPDATE");
            i.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            i.putExtra("added", true);
            sendBroadcast(i);
            finish();
        }
    }

    @Override
    public final void onColorPicked(View view, int color) {
        // Picks the swatch to update by the reporting picker's id; any other id is ignored.
        if (view.getId() == R.id.textColorPickup) {
            textColorView.setColor(color);
        } else if (view.getId() == R.id.bgColorPickup) {
            bgColorView.setColor(color);
        }
    }
}
