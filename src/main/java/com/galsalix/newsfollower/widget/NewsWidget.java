/*
 * Home-screen widget provider that renders keyword news lists and skips widgets marked as trend
 * widgets. onUpdate builds one RemoteViews per widget id. Each holds a list backed by
 * ListWidgetService in mode 10, a shared background bitmap tinted from preferences, refresh and
 * settings buttons, a click template that opens AdLoaderActivity, and a title from the keyword
 * table. onReceive turns the app's custom broadcasts into onUpdate calls, job scheduling or a
 * launch of NewsWidgetSetActivity. onDeleted drops each removed widget's row from widgetTable.
 */
package com.galsalix.newsfollower.widget;

import widgetbase.BaseWidgetProvider;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.RemoteViews;

import com.galsalix.newsfollower.R;
import com.galsalix.newsfollower.activity.AdLoaderActivity;
import com.galsalix.newsfollower.activity.NewsWidgetSetActivity;
import com.galsalix.newsfollower.service.ListWidgetService;

import app.ads2.JobScheduleHelper;

import newsdb.NewsDatabase;

import app.db.AppTable;

import app.locale.LocaleUtils;

import data.feed.Record;

import app.prefs.PrefsHelper;

public class NewsWidget extends BaseWidgetProvider {

    @Override
    public final void onEnabled(Context context) {
        super.onEnabled(context);
    }

    @Override
    public final void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
        // Every deleted widget's row is removed.
        for (int id : appWidgetIds) NewsDatabase.getInstance(context).widgetTable.deleteWidgetKeyword(id);
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // super runs first for every broadcast, so the cases below act in addition to whatever the
        // base provider does.
        super.onReceive(context, intent);
        String action = intent.getAction();

        if (action != null) {
            switch (action) {
                case "com.galsalix.newsfollower.UPDATE": {
                    // -1 is the default when the extra is missing; it blocks both the redraw and
                    // the job scheduling.
                    final int appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1);
                    boolean widgetAdded = intent.getBooleanExtra("added", false);

                    if (appWidgetId != -1) {
                        if (widgetAdded) {
                            // Only a just-added widget is redrawn at once; otherwise only the job
                            // is scheduled here.
                            onUpdate(context, AppWidgetManager.getInstance(context), new int[]{appWidgetId});
                        }

                        JobScheduleHelper.getInstance().scheduleWidgetJob(appWidgetId, context);
                    }
                }
                break;
                case "android.appwidget.action.APPWIDGET_UPDATE_OPTIONS":
                    // Every id in widgetTable is redrawn, not only the widget whose options
                    // changed; a null array means nothing is redrawn.
                    final int[] ids = NewsDatabase.getInstance(context).widgetTable.getWidgetIds();
                    if (ids != null) {
                        onUpdate(context, AppWidgetManager.getInstance(context), ids);
                    }
                    break;
                case "com.galsalix.newsfollower.LAUNCH_APP":
                    int[] widgetIds = intent.getIntArrayExtra("widget_ids");
                    if (widgetIds != null) {
                        onUpdate(context, AppWidgetManager.getInstance(context), widgetIds);
                    }
                    break;
                case "com.galsalix.newsfollower.LAUNCH_SETTING":
                    int id = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1);

                    if (id != -1) {
                        Intent launchIntent = new Intent(context, NewsWidgetSetActivity.class);
                        launchIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id);
                        // NEW_TASK is needed to start an activity from a receiver context, and
                        // NO_HISTORY keeps the settings screen out of the back stack once left.
                        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(launchIntent);
                }
                break;
            }
        }
    }

    @Override
    public final void onUpdate(Context context, AppWidgetManager manager, int[] appWidgetIds) {
        AppTable widgetTable = NewsDatabase.getInstance(context).widgetTable;

        // -100 marks an unset preference, and the text color is then left as the layout defines
        // it.
        int textColor = (int) PrefsHelper.getInstance().getValue(context, "widget_text_color", -100);
        int transparency = (int) PrefsHelper.getInstance().getValue(context, "widget_bg_trans", -1);

        if (transparency == -1) {
            transparency = 60;
        }

        // Maps a 0 to 100 percent setting onto 0 to 255; the default 60 gives 153 after the cast
        // below.
        float alpha = (float) transparency * 2.55f;

        int color = (int) PrefsHelper.getInstance().getValue(context, "widget_bg_color", -100);
        // One background bitmap is built per call and shared by every widget in the batch.
        Bitmap background = applyTransparency(createBackground(context, color), (int) alpha);

        for (int i = 0; i < appWidgetIds.length; i++) {

            final int id = appWidgetIds[i];

            // 89999999 marks a trend widget, which TrendWidget draws
            if (widgetTable.getWidgetUrl(id) == 89999999L) {
                continue;
            }

            final Intent intent = new Intent(context, ListWidgetService.class);
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id);
            intent.putExtra("widget_mode", 10);
            // Putting the intent's own URI into its data makes intents for different widget ids
            // unequal, so each widget gets its own list adapter and does not reuse another's.
            intent.setData(Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME)));

            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.news_widget_layout);
            remoteViews.setRemoteAdapter(R.id.widget_list_view, intent);

            remoteViews.setImageViewBitmap(R.id.widget_bg_view, background);

            remoteViews.setOnClickPendingIntent(R.id.refresh_view, getUpdatePendingIntent(context, NewsWidget.class, id));
            remoteViews.setOnClickPendingIntent(R.id.setting_button, getLaunchPendingIntent(context, NewsWidget.class, id));

            final Intent clickIntent = new Intent(context, AdLoaderActivity.class);
            clickIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id);
            clickIntent.setData(Uri.parse(clickIntent.toUri(Intent.URI_INTENT_SCHEME)));
            clickIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

            // Using the widget id as the request code keeps each widget's PendingIntent separate.
            final PendingIntent clickPendingIntent = PendingIntent.getActivity(context, id, clickIntent, LocaleUtils.getPendingIntentFlags());
            remoteViews.setPendingIntentTemplate(R.id.widget_list_view, clickPendingIntent);

            // Without a keyword row, the title and its color are left as the layout defines them.
            if (widgetTable.existsWidgetKeyword(id)) {
                long keyId = widgetTable.getWidgetUrl(id);

                String keyword;
                // ids from 90000000 upwards are not keywords and use a fixed title
                if (keyId >= 90000000L) {
                    keyword = context.getString(R.string.featured_feed_title);
                } else {
                    Record record = NewsDatabase.getInstance(context).keywordTable.getKeyword(keyId);
                    // A missing record gives an empty title.
                    keyword = record != null ? record.key : "";
                }

                remoteViews.setTextViewText(R.id.text, keyword);
                if (textColor != -100) {
                    remoteViews.setTextColor(R.id.text, textColor);
                }
            }

            // Makes the list reload its items as well as receiving the new views.
            manager.notifyAppWidgetViewDataChanged(id, R.id.widget_list_view);
            manager.updateAppWidget(id, remoteViews);
        }

        super.onUpdate(context, manager, appWidgetIds);
    }

}
