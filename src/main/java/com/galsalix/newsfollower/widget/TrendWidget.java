/*
 * Home-screen widget provider for trend lists, the counterpart of NewsWidget; onUpdate handles
 * only widgets marked with 89999999 and skips all others. Each gets a ListWidgetService list in
 * mode 11, a background bitmap built from the trend_widget preferences, refresh and settings
 * buttons, and a click template that opens AdLoaderActivity, but no title text is set. onReceive
 * maps the app's broadcasts to onUpdate, job scheduling or a launch of TrendWidgetSetActivity.
 * onDeleted removes each deleted widget's row.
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
import com.galsalix.newsfollower.activity.TrendWidgetSetActivity;
import com.galsalix.newsfollower.service.ListWidgetService;

import app.ads2.JobScheduleHelper;

import newsdb.NewsDatabase;

import app.db.AppTable;

import app.locale.LocaleUtils;

import app.prefs.PrefsHelper;

public class TrendWidget extends BaseWidgetProvider {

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
        // The base provider sees every broadcast before the app's own actions below.
        super.onReceive(context, intent);
        String action = intent.getAction();

        if (action != null) {
            switch (action) {
                case "com.galsalix.newsfollower.UPDATE": {
                    final int appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1);
                    boolean widgetAdded = intent.getBooleanExtra("added", false);

                    // Without a widget id extra, nothing is redrawn or scheduled.
                    if (appWidgetId != -1) {
                        if (widgetAdded) {
                            onUpdate(context, AppWidgetManager.getInstance(context), new int[]{appWidgetId});
                        }

                        JobScheduleHelper.getInstance().scheduleWidgetJob(appWidgetId, context);
                    }
                }
                break;
                case "android.appwidget.action.APPWIDGET_UPDATE_OPTIONS":
                    // These ids come from widgetTable and may include news widgets, which onUpdate
                    // passes over.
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
                        Intent launchIntent = new Intent(context, TrendWidgetSetActivity.class);
                        launchIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id);
                        // A receiver has no activity stack, so the settings screen needs a new
                        // task, and no history keeps it out of the back stack.
                        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(launchIntent);
                    }
                    break;
            }
        }
    }

    @Override
    public final void onUpdate(Context context, AppWidgetManager manager, int[] ids) {
        AppTable widgetTable = NewsDatabase.getInstance(context).widgetTable;

        // These keys differ from the news widget's, so each kind keeps its own colors; -100 means
        // unset.
        int textColor = (int) PrefsHelper.getInstance().getValue(context, "trend_widget_t_c", -100);
        int transparency = (int) PrefsHelper.getInstance().getValue(context, "trend_widget_b_t", -1);

        if (transparency == -1) {
            transparency = 60;
        }

        // A stored 100 gives alpha 255, and the default 60 gives 153.
        float alpha = (float) transparency * 2.55f;

        int color = (int) PrefsHelper.getInstance().getValue(context, "trend_widget_b_c", -100);
        // Built once and reused by every trend widget in this call.
        Bitmap background = applyTransparency(createBackground(context, color), (int) alpha);

        for (int i = 0; i < ids.length; i++) {

            final int id = ids[i];

            // only widgets marked with 89999999 are trend widgets
            if (widgetTable.getWidgetUrl(id) != 89999999L) {
                continue;
            }

            final Intent intent = new Intent(context, ListWidgetService.class);
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id);
            // Mode 11 sets this list apart from NewsWidget's mode 10 for ListWidgetService.
            intent.putExtra("widget_mode", 11);
            // The intent's own URI as data keeps adapter intents for different ids unequal.
            intent.setData(Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME)));

            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.trend_widget_layout);
            remoteViews.setRemoteAdapter(R.id.widget_list_view, intent);

            remoteViews.setImageViewBitmap(R.id.widget_bg_view, background);

            remoteViews.setOnClickPendingIntent(R.id.refresh_view, getUpdatePendingIntent(context, TrendWidget.class, id));
            remoteViews.setOnClickPendingIntent(R.id.setting_button, getLaunchPendingIntent(context, TrendWidget.class, id));

            final Intent clickIntent = new Intent(context, AdLoaderActivity.class);
            clickIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id);
            clickIntent.setData(Uri.parse(clickIntent.toUri(Intent.URI_INTENT_SCHEME)));
            clickIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

            // The widget id as the request code keeps each widget's click template separate.
            final PendingIntent clickPendingIntent = PendingIntent.getActivity(context, id, clickIntent, LocaleUtils.getPendingIntentFlags());
            remoteViews.setPendingIntentTemplate(R.id.widget_list_view, clickPendingIntent);

            // Unlike NewsWidget, the color applies whenever it is set, with no keyword row
            // required.
            if (textColor != -100) {
                remoteViews.setTextColor(R.id.text, textColor);
            }

            manager.notifyAppWidgetViewDataChanged(id, R.id.widget_list_view);
            manager.updateAppWidget(id, remoteViews);
        }

        // The base provider's update runs only after every trend widget has been updated.
        super.onUpdate(context, manager, ids);
    }

}
