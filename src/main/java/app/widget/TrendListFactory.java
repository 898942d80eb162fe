/*
 * Fills a trends collection widget with trend entries for the current country, using
 * getDayStartMillis(-3) as the time bound, mixed with date header items. onDataSetChanged()
 * reloads the colour and size preferences, and it loads trends only when the id stored for this
 * widget is 89999999. getViewAt() picks one of two layouts for each item, which is why
 * getViewTypeCount() returns 2. Each text size is a per-field base plus the shared delta.
 */
package app.widget;

import com.galsalix.newsfollower.R;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import app.db.AppTable;
import app.locale.LocaleUtils;

import data.feed.ArticleRef;
import data.feed.DateItem;
import data.feed.ItemCollection;

import newsdb.NewsDatabase;

import app.prefs.PrefsHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public final class TrendListFactory implements RemoteViewsService.RemoteViewsFactory {
	
	public final Context context;
	public final int widgetId;
	public final SimpleDateFormat dateFormat;
	public int textSizeDelta = 0;
	/**
	 * -100 keeps the layout colours. Even when a colour is set, date headers and the judul field
	 * never receive it.
	 */
	public int textColor = -100;
	public AppTable trendRepo,contentRepo;
	public final ArrayList items = new ArrayList();

	public TrendListFactory(Context c,int appWid) {
		context = c;
		widgetId = appWid;
		dateFormat = new SimpleDateFormat(c.getString(R.string.label_widget_trend_date_format),Locale.getDefault());
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public long getItemId(int i) {
		return 0;
	}

	@Override
	public RemoteViews getLoadingView() {
		return null;
	}

	@Override
	public RemoteViews getViewAt(int i) {
		
		if(items.size() <= i) {
			return null;
		}
	
		//设置text
		
		int val;
		
		RemoteViews item;
		ItemCollection res = (ItemCollection)items.get(i);
		
		// date items are section headers, the rest are trend entries
		if(res instanceof DateItem) {
			
			item = new RemoteViews(context.getPackageName(), R.layout.widget_list_date);
			item.setTextViewText(R.id.title,dateFormat.format(new Date(res.timestamp)));
			val = 12;
			item.setTextViewTextSize(R.id.title,TypedValue.COMPLEX_UNIT_SP,val += textSizeDelta);
			
		} else {
			
			item = new RemoteViews(context.getPackageName(), R.layout.widget_list_item_1);
			item.setTextViewText(R.id.sumber,String.valueOf(res.index));
			item.setTextViewText(R.id.ringkasan,res.summary);
			ArrayList arr = res.getItems();
			// Shows the first article's title, or empty text when the trend has no articles.
			item.setTextViewText(R.id.judul,!arr.isEmpty()?((ArticleRef)arr.get(0)).title : "");
			// Integer division: a duration of 25400 shows as "25K+".
			item.setTextViewText(R.id.jumlah,res.duration / 1000 + "K+");
			
			// The base sizes are 15, 15, 11 and 12 sp, each shifted by the delta. A saved size of
			// 3 gives delta -2, so the fields become 13, 13, 9 and 10 sp.
			item.setTextViewTextSize(R.id.sumber,TypedValue.COMPLEX_UNIT_SP,textSizeDelta + 15);
			item.setTextViewTextSize(R.id.ringkasan,TypedValue.COMPLEX_UNIT_SP,textSizeDelta + 15);
			item.setTextViewTextSize(R.id.judul,TypedValue.COMPLEX_UNIT_SP,textSizeDelta + 11);
			item.setTextViewTextSize(R.id.jumlah,TypedValue.COMPLEX_UNIT_SP,textSizeDelta + 12);
			
			if(textColor != -100) {
				item.setTextColor(R.id.sumber,textColor);
				item.setTextColor(R.id.ringkasan,textColor);
				item.setTextColor(R.id.jumlah,textColor);
			}
			
			Bundle extras = new Bundle();
			// Every trend row sends keyword_id 89999999, the same id onDataSetChanged requires,
			// and sends lastUpdated as content_id.
			extras.putLong("keyword_id", 89999999L);
			extras.putLong("content_id", res.lastUpdated);
			Intent fillIntent = new Intent();
			fillIntent.putExtras(extras);
			item.setOnClickFillInIntent(R.id.item, fillIntent);
		}
		
		return item;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public void onCreate() {
		final NewsDatabase db = NewsDatabase.getInstance(context);
		trendRepo = db.trendTable;
		// contentRepo is the widget table here, used only to read the id stored for this widget.
		contentRepo = db.widgetTable;
	}

	@Override
	public void onDataSetChanged() {
		if(widgetId == -1){
			return;
		}
		
		items.clear();
		
		textColor = (Integer)PrefsHelper.getInstance().getValue(context,"trend_widget_t_c", Color.WHITE);
		
		// -100 means no saved size, giving delta 0; otherwise the delta is the saved value minus
		// 5.
		int val = (Integer)PrefsHelper.getInstance().getValue(context, "trend_widget_t_s", -100);
		if(val == -100) {
			val = 0;
		} else {
			val -= 5;
		}
		
		textSizeDelta = val;
		long id = contentRepo.getWidgetUrl(widgetId);
		
		// Any other stored id leaves the list empty, because it was cleared above.
		if(id != 89999999L) {
			return;
		}
		
		ArrayList arr = trendRepo
		.getTrends(LocaleUtils.getCurrentCountry(context), LocaleUtils.getDayStartMillis(-3));
		
		items.addAll(arr);
	}

	@Override
	public void onDestroy() {
		items.clear();
	}

}
