/*
 * Supplies the rows of a collection widget from one feed, chosen by the id stored for this widget.
 * onCreate() picks up the database tables. onDataSetChanged() reads the colour and size
 * preferences and reloads the items, and getViewAt() builds each row from that list, adding the
 * item's ids as click extras. Ids from 90000000 up read a news page for a keyword or trend feed;
 * lower ids read a contents page.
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
import app.db.DatabaseTable;
import app.locale.LocaleUtils;

import data.feed.CountryInfo;
import data.feed.FeedItem;

import newsdb.NewsDatabase;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.regex.Pattern;

import app.prefs.PrefsHelper;

public final class KeywordListFactory implements RemoteViewsService.RemoteViewsFactory {
	
	public final Context context;
	public final int widgetId;
	public int textSizeDelta = 0;
	/**
	 * -100 means no colour is set, so rows keep the layout's own colours; after a reload this
	 * holds the saved colour or white.
	 */
	public int textColor = -100;
	public AppTable trendRepo,contentRepo,contentsRepo,widgetRepo;
	public final ArrayList items = new ArrayList();

	public KeywordListFactory(Context c,int appWid) {
		context = c;
		widgetId = appWid;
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
		
		// Returns no row for a position beyond the current list.
		if(items.size() <= i) {
			return null;
		}
	
		//设置text
		
		String text;
		
		RemoteViews item;
		
		item = new RemoteViews(context.getPackageName(), R.layout.widget_list_item);
		FeedItem res = (FeedItem)items.get(i);
		
		text = res.title;
		
		item.setTextViewText(R.id.title,res.dateText);
		
		String subtitle = res.source;
		
		if(subtitle != null && !subtitle.isEmpty()) {
			item.setTextViewText(R.id.tag,subtitle);
			// drop the tag and the dashes or spaces before it from the content
			text = text.replaceAll(Pattern.quote(subtitle),"!@#").replaceAll("[-\\s]*!@#","");
		}
		
		// Example: the title "Storm hits coast - Daily News" with source "Daily News" becomes
		// "Storm hits coast".
		item.setTextViewText(R.id.content,text);
		
		int val = 13;
		// The size is a 13sp base plus the delta, so a saved size of 10 gives delta 5 and 18sp.
		item.setTextViewTextSize(R.id.content,TypedValue.COMPLEX_UNIT_SP,val += textSizeDelta);
		
		if(textColor != -100) {
			item.setTextColor(R.id.title,textColor);
			item.setTextColor(R.id.tag,textColor);
			item.setTextColor(R.id.content,textColor);
		}
		
		Bundle extras = new Bundle();
		// The click extras carry updateId and id under these key names.
		extras.putLong("keyword_id", res.updateId);
		extras.putLong("content_id", res.id);
		Intent fillIntent = new Intent();
		fillIntent.putExtras(extras);
		item.setOnClickFillInIntent(R.id.item, fillIntent);
		
		return item;
	}

	@Override
	public int getViewTypeCount() {
		return 1;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public void onCreate() {
		// These tables must be set before onDataSetChanged, which reads them without null checks.
		final NewsDatabase db = NewsDatabase.getInstance(context);
		trendRepo = db.updateCheckTable;
		contentRepo = db.newsTable;
		contentsRepo = db.contentsTable;
		widgetRepo = db.widgetTable;
	}

	@Override
	public void onDataSetChanged() {
		// -1 stands for no widget; the current list and settings are kept as they are.
		if(widgetId == -1){
			return;
		}
		
		items.clear();
		
		textColor = (Integer)PrefsHelper.getInstance().getValue(context,"widget_text_color", Color.WHITE);
		
		int val = (Integer)PrefsHelper.getInstance().getValue(context, "widget_text_size", -100);
		// -100 means no saved size, so the delta is 0; a saved size of 5 also yields 0.
		if(val == -100) {
			val = 0;
		} else {
			val -= 5;
		}
		
		textSizeDelta = val;
		
		long id = widgetRepo.getWidgetUrl(widgetId);
		
		ArrayList src;
		
		// ids from 90000000 on stand for keyword feeds, 99999999 for the current country's trends
		if(id >= 90000000L) {
			
			final Context c = context;
			CountryInfo info;
			
			if(id == 99999999L) {
				info = trendRepo.getGoogleUpdateCheck(LocaleUtils.getCurrentCountry(c));
			} else {
				// Keyword ids count down from 99999999, so id 99999998 looks up update check 1.
				info = trendRepo.getUpdateCheck((99999999L - id));
			}
			
			// In both branches, the date format from a string resource is set on DatabaseTable
			// before the page query.
			SimpleDateFormat format = new SimpleDateFormat(c.getString(2131755397), Locale.getDefault());
			DatabaseTable.setDateFormat(format);
			src = contentRepo.getNewsPage(0, info.id);
			
		} else {
			
			// Lower ids name a contents list, read in the saved sort order, which defaults to 0.
			int sortType = (Integer)PrefsHelper.getInstance().getValue(context,
			"key_sort_type", 0);
			
			SimpleDateFormat format = new SimpleDateFormat(context.getString(2131755397), Locale.getDefault());
			DatabaseTable.setDateFormat(format);
			src = contentsRepo.getContentsPage(id, 0, sortType);
		}
		
		items.addAll(src);
	}

	@Override
	public void onDestroy() {
		items.clear();
	}

}
