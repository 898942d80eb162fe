/*
 * Supplies widget list rows: widget_mode 10, or no mode, gets the keyword list factory, and any
 * other mode gets the trend list factory, each bound to the appWidgetId extra or -1.
 */
package com.galsalix.newsfollower.service;

import android.content.Intent;
import android.widget.RemoteViewsService;

import app.widget.KeywordListFactory;
import app.widget.TrendListFactory;

@SuppressWarnings("all")
public class ListWidgetService extends RemoteViewsService {
    public ListWidgetService() {}

    @Override
    public final RemoteViewsFactory onGetViewFactory(Intent intent) {
        int appWidgetId = intent.getIntExtra("appWidgetId", -1);
        int mode = intent.getIntExtra("widget_mode", 10);
        return mode == 10? new KeywordListFactory(getApplicationContext(), appWidgetId): new TrendListFactory(getApplicationContext(), appWidgetId);
    }
}
