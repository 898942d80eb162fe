/*
 * Pulls news, trend, block-word and morning-news data from remote feeds into local SQLite tables,
 * and reads it back as display items. updateTopNews, updateCountryNews and fetchKeywordNews fetch
 * a JSON-converted RSS document through NewsFeedFetcher and walk rss, channel and item. They keep
 * recent items that have a title and link, strip the source name from each title, and hand the
 * batch to a table's insertArticles before storing the channel's lastBuildDate. Shared state stops
 * overlapping work: isFetchingNews and isFetchingTrends guard the synchronized top-news and trends
 * updates, and fetchFlags guards each keyword id. loadBlockWords must run before getBlockWords,
 * which only reads the in-memory cache it fills.
 */
package app.news;

import app.core2.ContentCallback;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.util.SparseArray;

import com.galsalix.newsfollower.R;

import com.google.android.gms.internal.ads.ih;

import newsdb.NewsDatabase;


import app.morning.MorningNewsItem;

import app.db.AppTable;
import app.db.BlockWordTable;
import app.db.DatabaseTable;

import org.jsoup.Jsoup;

import data.feed.CountryInfo;
import data.feed.FeedItem;
import data.feed.HistoryEntry;
import data.feed.ItemCollection;
import data.feed.KeyCount;

import org.apache.commons.text.StringEscapeUtils;

import repo.RepositoryListener;

import app.news2.NewsFeedFetcher;

import org.apache.commons.text.translate.CharSequenceTranslator;

import app.locale.LocaleUtils;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Random;
import java.util.TimeZone;
import java.util.regex.Pattern;

import org.json.JSONException;

public final class NewsRepository {

    /**
     * The news search API's client id and secret pairs (string resource ids); fetchNaverNews
     * resolves one pair and passes both to the feed fetcher.
     */
    public static final int[][] naverClientKeys = {{R.string.naver_client_id_1, R.string.naver_client_secret_1},
            {R.string.naver_client_id_2, R.string.naver_client_secret_2}, {R.string.naver_client_id_3, R.string.naver_client_secret_3},
            {R.string.naver_client_id_4, R.string.naver_client_secret_4}, {R.string.naver_client_id_5, R.string.naver_client_secret_5},
            {R.string.naver_client_id_6, R.string.naver_client_secret_6}, {R.string.naver_client_id_7, R.string.naver_client_secret_7}};

    public final BlockWordTable blockWordDao;
    /**
     * Maps a location id to the list of block words read by loadBlockWords; getBlockWords answers
     * from this map alone, never from the table.
     */
    public final SparseArray blockWordCache;
    /**
     * Maps a keyword id to a Boolean that is TRUE while fetchKeywordNews or fetchNaverNews runs
     * for that id, so a second call for the same id returns 0 at once; a missing entry or FALSE
     * means idle.
     */
    public final HashMap fetchFlags;
    public final AppTable newsDao;
    public final AppTable trendsDao;
    public final AppTable historyDao;
    public final AppTable keywordDao;
    public final AppTable searchSiteDao;
    public final AppTable updateCheckDao;
    public final AppTable bookmarkDao;
    public final AppTable widgetDao;
    public final AppTable contentsDao;
    public final AppTable morningNewsDao;
    /**
     * Sent along with deviceModel on the feed and page requests; the search request in
     * fetchNaverNews does not take them.
     */
    public final String osVersion;
    public final String deviceModel;
    /**
     * The pattern comes from the db_format string resource and follows the default locale.
     */
    public final SimpleDateFormat dateFormat;
    /**
     * Set while updateTrends fetches; a call that finds it still set reports false.
     */
    public boolean isFetchingTrends;
    /**
     * Set while updateTopNews fetches; a call that finds it still set reports false.
     */
    public boolean isFetchingNews;
    /**
     * Result of the latest updateTrends, handed to its callback. It is set when items arrive and
     * nothing is stored, or when a trend dated today breaks the stored order.
     */
    public boolean hasNewTrends;
    /**
     * Pads to at least two digits, so month 3 formats as "03" in the morning news URL.
     */
    public final DecimalFormat twoDigitFormat;
    /**
     * Holds the repository that getInstance creates on first use.
     */
    public static NewsRepository instance;

    /**
     * Every table comes from the shared NewsDatabase instance, so these fields point at that
     * database's table objects and helpers.
     */
    public NewsRepository(Context context) {
        twoDigitFormat = new DecimalFormat("00");
        blockWordCache = new SparseArray();
        fetchFlags = new HashMap();
        NewsDatabase db = NewsDatabase.getInstance(context);
        this.blockWordDao = db.blockWordTable;
        this.keywordDao = db.keywordTable;
        this.contentsDao = db.contentsTable;
        this.bookmarkDao = db.bookmarkTable;
        this.historyDao = db.historyTable;
        this.searchSiteDao = db.searchSiteTable;
        this.widgetDao = db.widgetTable;
        this.newsDao = db.newsTable;
        this.trendsDao = db.trendTable;
        this.morningNewsDao = db.morningNewsTable;
        this.updateCheckDao = db.updateCheckTable;
        osVersion = "Android " + Build.VERSION.RELEASE;
        deviceModel = Build.MODEL;
        dateFormat = new SimpleDateFormat(context.getString(R.string.db_format), Locale.getDefault());
    }

    // Binary search over items sorted by date, newest first
    public static int findInsertIndex(int low, int high, ArrayList items, long date) {
        // high is exclusive, and the result is the first index whose item is older than date, so
        // equal dates land after existing ones. With dates [50, 40, 30] and date 40, the range
        // 0..3 has mid 1, which is not older, so the search moves to 2..3. There mid 2 is older,
        // giving 2..2 and returning 2. An empty range such as 0..0 returns low.
        if (low == high) {
            return low;
        }
        int mid = (low + high) / 2;
        if (((FeedItem) items.get(mid)).date < date) {
            return findInsertIndex(low, mid, items, date);
        }
        return findInsertIndex(mid + 1, high, items, date);
    }

    /**
     * Creates the repository lazily on the first call; later calls ignore the context they pass.
     */
    public static NewsRepository getInstance(Context context) {
        if (instance == null) {
            instance = new NewsRepository(context);
        }
        return instance;
    }

    /**
     * Returns "" when the key is absent, so optional fields such as a source name or URL need no
     * null check.
     */
    public static String childText(JsonObject node, String key) {
        return node.has(key) ? node.get(key).getAsString() : "";
    }

    /**
     * Stops at the first absent key; an empty key array gives false.
     */
    public static boolean hasMissingKeys(JsonObject node, String[] keys) {
        boolean missing = false;
        for (String key : keys) {
            if (!node.has(key)) {
                missing = true;
                break;
            }
        }
        return missing;
    }

    /**
     * Clears the bookmark flag on the news row, then deletes bookmark rows with this parent id and
     * type 20; rows of other types with the same parent id stay.
     */
    public final void removeBookmark(long parentId) {
        newsDao.setBookmark(false, parentId);
        bookmarkDao.helper.getWritableDatabase().delete("bookmark", "parent_id = ? and type = ?", new String[]{String.valueOf(parentId), String.valueOf(20)});
    }

    /**
     * Removes type 22 bookmarks by exact title and url rather than by parent id; no news row is
     * touched.
     */
    public final void deleteBookmarkByTitleUrl(String title, String url) {
        bookmarkDao.helper.getWritableDatabase().delete("bookmark", "title = ? and url = ? and type = ?", new String[]{title, url, String.valueOf(22)});
    }

    /**
     * i indexes the parallel LOCATION_IDS and URLS arrays. A location id of -1 returns at once,
     * leaving both the table and the cache unchanged.
     */
    public final void loadBlockWords(int i) {
        int locationId = BlockWordTable.LOCATION_IDS[i];
        String url = BlockWordTable.URLS[i];
        if (locationId == -1) {
            return;
        }
        BlockWordTable table = blockWordDao;
        // count(*) always yields one row, so hasData is true only when that count is non-zero.
        Cursor cursor = table.helper.getReadableDatabase().rawQuery("select count(*) from general_block_word_table where location_id = " + locationId + ";", null);
        boolean hasData = cursor.getCount() > 0 && cursor.moveToFirst() && cursor.getInt(0) != 0;
        cursor.close();
        // Refresh when nothing is stored or the stored words are older than a day
        boolean expired = true;
        if (hasData) {
            // Only the first row's updated_at is read, so when a location has several rows, that
            // row alone decides the age.
            Cursor timestampCursor = table.helper.getReadableDatabase().rawQuery("select updated_at from general_block_word_table where location_id = " + locationId + ";", null);
            if (timestampCursor.getCount() > 0 && timestampCursor.moveToFirst()) {
                long now = new Date().getTime();
                String updatedAt = timestampCursor.getString(0);
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                Date date;
                try {
                    date = dateFormat.parse(updatedAt);
                } catch (ParseException ex) {
                    throw new RuntimeException(ex);
                }
                // 86400000 ms is 24 hours. A time parsed from 23 hours ago sets expired to false;
                // one from 25 hours ago leaves it true. A null parse result counts as time 0 and
                // so is expired.
                if (now - (date != null ? date.getTime() : 0L) <= 86400000L) {
                    expired = false;
                }
            } else {
                // A non-zero count with no readable row is treated as fresh, and nothing is
                // downloaded.
                expired = false;
            }
            timestampCursor.close();
        }
        if (expired) {
            // A null or empty download leaves the stored words in place, so a failed fetch never
            // wipes the list.
            ArrayList list = NewsFeedFetcher.fetchPostParagraphs(url, osVersion, deviceModel);
            if (list != null && !list.isEmpty()) {
                table.helper.getWritableDatabase().execSQL("DELETE FROM general_block_word_table where location_id = " + locationId + ";");
                ArrayList keywordList = new ArrayList();
                int size = list.size();
                for (int i2 = 0; i2 < size; i2++) {
                    // KeyCount carries the word in label and the location id in count; the insert
                    // loop below reads them back that way.
                    keywordList.add(new KeyCount((String) list.get(i2), locationId));
                }
                SQLiteDatabase db2 = table.helper.getWritableDatabase();
                // All inserts share one transaction. setTransactionSuccessful before
                // endTransaction commits them; without it, endTransaction would roll them back.
                db2.beginTransaction();
                for (int i3 = 0; i3 < keywordList.size(); i3++) {
                    KeyCount item = (KeyCount) keywordList.get(i3);
                    ContentValues values = new ContentValues();
                    values.put("location_id", Integer.valueOf(item.count));
                    values.put("word", item.label);
                    // Conflict code 5 is SQLiteDatabase.CONFLICT_REPLACE, so a row that clashes
                    // with a unique constraint replaces the old row instead of failing.
                    db2.insertWithOnConflict("general_block_word_table", null, values, 5);
                }
                db2.setTransactionSuccessful();
                db2.endTransaction();
            }
        }
        ArrayList words = table.getBlockWords(locationId);
        SparseArray cache = blockWordCache;
        // The list is stored only when the location has no entry yet, so a later reload leaves the
        // first cached list in place.
        if ((List) cache.get(locationId) == null) {
            cache.append(locationId, words);
        }
    }

    /**
     * Returns null when context is null or when no row exists for today's URL.
     */
    public final MorningNewsItem loadMorningNews(Context context) {
        MorningNewsItem newsItem = null;
        if (context != null) {
            DateFormat titleFormat = new SimpleDateFormat(context.getString(R.string.morning_news_title_date), Locale.getDefault());
            String titleSuffix = context.getString(R.string.morning_news_title_suffix);
            String country = LocaleUtils.getCurrentCountry(context);
            Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            // Calendar.MONTH is zero-based, hence the +1.
            int month = calendar.get(Calendar.MONTH) + 1;
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            // With base B, month 3, day 7 and country "KR", the URL is B/<year>/03/kr-7.html: the
            // month is zero-padded, the day is not.
            String url = context.getString(R.string.url_morning_news_base) + "/" + year + "/" + twoDigitFormat.format(month) + "/" + country.toLowerCase() + "-"
                    + day + ".html";
            AppTable table = morningNewsDao;
            // The page is fetched only when no row exists for the URL, and a row is added only
            // when the page returns paragraphs. A missing page is therefore tried again on the
            // next call.
            if (!table.existsMorningNews(url) && !NewsFeedFetcher.fetchPostParagraphs(url, this.osVersion, deviceModel).isEmpty()) {
                table.insertUpdateCheck(country, titleFormat.format(calendar.getTime()) + "  " + titleSuffix, url);
            }
            Cursor cursor = table.helper.getReadableDatabase().rawQuery("select _id, country, title, read, created_at from morning_news where url = ?;", new String[]{url});
            if (cursor != null) {
                if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                    long id = cursor.getLong(0);
                    String newsCountry = cursor.getString(1);
                    String title = cursor.getString(2);
                    boolean read = cursor.getInt(3) == 1;
                    String createdAt = cursor.getString(4);
                    // 10 when read; otherwise 12 when created_at is within one day and 11 when
                    // older. getBookmarks and getMorningNews use the same mapping.
                    int readState = read ? 10 : table.isWithinOneDay(createdAt) ? 12 : 11;
                    newsItem = new MorningNewsItem(id, newsCountry, title, url, readState);
                }
                cursor.close();
            }
        }
        return newsItem;
    }

    /**
     * Maps "KR" to cache key 1 and "US" to 2; any other country gets null. A known country also
     * gets null until loadBlockWords has filled its entry.
     */
    public final List getBlockWords(String country) {
        int locationId;
        if (!country.equals("KR")) {
            if (!country.equals("US")) {
                locationId = -1;
            } else {
                locationId = 2;
            }
        } else {
            locationId = 1;
        }
        return locationId != -1 ? (List) this.blockWordCache.get(locationId) : null;
    }

    /**
     * page is the offset in SQLite's LIMIT offset, count, not a page number: page 50 returns the
     * 51st to 100th newest rows. Rows with deleted set are left out.
     */
    public final ArrayList getBookmarks(int page) {
        AppTable table = this.bookmarkDao;
        ArrayList articles = new ArrayList();
        Cursor cursor = table.helper.getReadableDatabase().rawQuery("select _id, title, subtitle, url, read, related_keywords, source, source_url, date, updated_at, created_at, parent_id, type, nation from bookmark where deleted = 0 order by date desc limit "
                + page + ", 50;", null);
        if (cursor != null) {
            if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                do {
                    long id = cursor.getLong(0);
                    String title = cursor.getString(1);
                    String subtitle = cursor.getString(2);
                    String url = cursor.getString(3);
                    boolean read = cursor.getInt(4) == 1;
                    String relatedKeywords = cursor.getString(5);
                    String source = cursor.getString(6);
                    String sourceUrl = cursor.getString(7);
                    long date = cursor.getLong(8);
                    String updatedAt = cursor.getString(9);
                    String createdAt = cursor.getString(10);
                    long parentId = cursor.getLong(11);
                    int type = cursor.getInt(12);
                    String nation = cursor.getString(13);
                    int readState;
                    if (read) {
                        readState = 10;
                    } else {
                        readState = table.isWithinOneDay(createdAt) ? 12 : 11;
                    }
                    // requireNonNull fails fast with a NullPointerException when the holder yields
                    // no format.
                    DateFormat format = (SimpleDateFormat) DatabaseTable.formatHolder.get();
                    Objects.requireNonNull(format);
                    String dateText = format.format(new Date(date));
                    // refId takes the parent_id column and status takes the type column, the pair
                    // that removeBookmark and markBookmarkRead match on.
                    FeedItem item = new FeedItem(10);
                    item.refId = parentId;
                    item.status = type;
                    item.id = id;
                    item.nation = nation;
                    item.title = title;
                    item.subtitle = subtitle;
                    item.url = url;
                    item.source = source;
                    item.sourceUrl = sourceUrl;
                    item.readState = readState;
                    item.date = date;
                    item.dateText = dateText;
                    item.updatedAt = updatedAt;
                    item.createdAt = createdAt;
                    item.setTags(relatedKeywords);
                    articles.add(item);
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        return articles;
    }

    /**
     * Returns null when the history page is empty. It returns an empty list when entries exist but
     * none resolve to an article.
     */
    public final ArrayList getHistory(int page) {
        AppTable table = this.historyDao;
        ArrayList links = new ArrayList();
        // page is a row offset, as in getBookmarks, so each call reads up to 50 history rows after
        // it.
        Cursor cursor = table.helper.getReadableDatabase().rawQuery("select _id, parent_type, parent_id from history order by created_at desc limit " + page
                + ", 50;", null);
        if (cursor.getCount() > 0 && cursor.moveToFirst()) {
            do {
                long historyId = cursor.getLong(0);
                int parentType = cursor.getInt(1);
                long parentId = cursor.getLong(2);
                links.add(new HistoryEntry(parentType, historyId, parentId));
            } while (cursor.moveToNext());
        }
        cursor.close();
        if (!links.isEmpty()) {
            ArrayList articles = new ArrayList();
            for (Object obj : links) {
                HistoryEntry link = (HistoryEntry) obj;
                long historyId = link.id;
                long articleId = link.parentId;
                int type = link.parentType;
                FeedItem article;
                // parent_type 0 reads from newsDao and 1 from contentsDao. Other types, and
                // entries whose article no longer exists, are skipped.
                if (type == 0) {
                    article = newsDao.getArticle(articleId);
                    if (article == null) {
                        continue;
                    }
                } else {
                    if (type != 1) {
                        continue;
                    }
                    article = contentsDao.getArticle(articleId);
                    if (article == null) {
                        continue;
                    }
                }
                // refId is overwritten with the history row id, so the returned item points at its
                // history entry.
                article.refId = historyId;
                articles.add(article);
            }
            return articles;
        }
        return null;
    }

    /**
     * Returns an empty list, not null, when country is null or nothing matches; page is a row
     * offset as in getBookmarks.
     */
    public final ArrayList getMorningNews(int page, String country) {
        AppTable table = morningNewsDao;
        ArrayList list = new ArrayList();
        if (country != null) {
            Cursor cursor = table.helper.getReadableDatabase().rawQuery("select _id, title,url, read, created_at from morning_news where country = ? order by created_at desc limit "
                    + page + ", 50;", new String[]{country});
            if (cursor != null) {
                if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                    do {
                        long id = cursor.getLong(0);
                        String title = cursor.getString(1);
                        String url = cursor.getString(2);
                        boolean read = cursor.getInt(3) == 1;
                        String createdAt = cursor.getString(4);
                        int readState = read ? 10 : table.isWithinOneDay(createdAt) ? 12 : 11;
                        list.add(new MorningNewsItem(id, country, title, url, readState));
                    } while (cursor.moveToNext());
                }
                cursor.close();
            }
        }
        return list;
    }

    /**
     * Reads the stored date of the 'google' update_check row for the nation. Without a row it
     * returns 0, which makes the five-minute check in updateTopNews pass.
     */
    public final long getLastScanTime(String nation) {
        Cursor cursor = updateCheckDao.helper.getReadableDatabase().rawQuery("select date from update_check where name = 'google' and nation = ? limit 1;", new String[]{nation});
        long time = 0L;
        if (cursor != null) {
            if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                time = cursor.getLong(0);
            }

            cursor.close();
        }

        return time;
    }

    /**
     * Returns the newest created_at for the country as epoch milliseconds. No row or an unparsable
     * string gives 0, which lets updateTrends fetch.
     */
    public final long getLastTrendTime(String country) {
        Cursor cursor = trendsDao.helper.getReadableDatabase().rawQuery("select created_at from trends where country = ? order by created_at desc limit 1;", new String[]{country});
        long time = 0L;
        if (cursor != null) {
            if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                String string = cursor.getString(0);
                DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                try {
                    Date date = format.parse(string);
                    if (date != null) {
                        time = date.getTime();
                    }
                } catch (ParseException e) {
                }
            }
            cursor.close();
        }
        return time;
    }

    /**
     * Returns null, not an empty array, when no rows match. Otherwise the array is sized from the
     * cursor count, so each row fills one slot.
     */
    public final int[] getWidgetIds(long keywordId) {
        SQLiteDatabase db = widgetDao.helper.getReadableDatabase();
        String query = ih.o("select widget_id from widget_keyword where url = ", keywordId, ";");
        int[] widgetIds = null;
        Cursor cursor = db.rawQuery(query, null);
        if (cursor != null) {
            if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                widgetIds = new int[cursor.getCount()];
                int index = 0;
                do {
                    widgetIds[index++] = cursor.getInt(0);
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        return widgetIds;
    }

    /**
     * Fetches only when the last scan is more than 300000 ms (five minutes) old; otherwise it
     * reports success without fetching. Being synchronized, it cannot overlap another call of
     * itself or updateTrends on this instance.
     */
    public final synchronized void updateTopNews(Context context, String str, String str2, RepositoryListener callback) {
        if (System.currentTimeMillis() - getLastScanTime(str) > 300000L) {
            if (isFetchingNews) {
                // Reports false while the in-progress flag is still set.
                callback.onComplete(false);
                return;
            }
            isFetchingNews = true;
            try {
                SimpleDateFormat dateFormat = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss Z", Locale.ENGLISH);
                CountryInfo searchSiteEntry = updateCheckDao.getGoogleUpdateCheck(str);
                JsonObject data = NewsFeedFetcher.fetchGoogleNewsTopic(osVersion, deviceModel, LocaleUtils.resolveCountry(context, str), str2);
                // A null document means the fetch gave nothing. The flag is cleared before
                // returning so later calls can run.
                if (data == null) {
                    isFetchingNews = false;
                    callback.onComplete(false);
                    return;
                }
                JsonObject rssData, channelData;
                JsonArray itemData;
                // Each level of the chain is checked, and item must be an array. A missing level
                // or a single-object item skips parsing but still ends in onComplete(true).
                if (data.has("rss") && (rssData = data.getAsJsonObject("rss")) != null && rssData.has("channel") && (channelData = rssData.getAsJsonObject("channel")) != null && channelData.get("item") instanceof JsonArray && (itemData = channelData.getAsJsonArray("item")) != null) {
                    ArrayList feedItems = new ArrayList();
                    String[] requiredKeys = {"title", "link"};
                    Iterator childIterator = itemData.iterator();

                    while (childIterator.hasNext()) {
                        JsonElement child = (JsonElement) childIterator.next();
                        if (child == null) {
                            continue;
                        }
                        JsonObject contentData = child.getAsJsonObject();
                        String sourceName;
                        String sourceUrl;
                        if (contentData.has("source")) {
                            JsonObject sourceData = contentData.get("source").getAsJsonObject();
                            sourceName = childText(sourceData, "content");
                            sourceUrl = childText(sourceData, "url");
                        } else {
                            sourceName = "";
                            sourceUrl = "";
                        }
                        if (!contentData.has("pubDate")) {
                            continue;
                        }
                        // A pubDate that does not fit the English pattern throws ParseException,
                        // which ends the whole loop; the items gathered so far are not inserted.
                        Date pubDate = dateFormat.parse(contentData.get("pubDate").getAsString());
                        // isRecent sets the age cutoff; items outside it, or lacking title or
                        // link, are dropped.
                        if (!NewsFeedFetcher.isRecent(pubDate) || hasMissingKeys(contentData, requiredKeys) || !contentData.has("title") || !contentData.has("link")) {
                            continue;
                        }
                        String plainTitle = contentData.get("title").getAsString();
                        String text;
                        // Strip the source name appended to the title
                        try {
                            // The source name is matched literally, and an empty one marks
                            // nothing. The raw title is kept if the replacement throws. With
                            // source "Src", "Rain expected - Src" becomes "Rain expected - !@#"
                            // and then "Rain expected".
                            text = (sourceName.isEmpty() ? plainTitle : plainTitle.replaceAll(Pattern.quote(sourceName), "!@#")).strip().replaceAll("[-/\\s]*!@#", "");
                        } catch (Exception e) {
                            e.printStackTrace();
                            text = plainTitle;
                        }
                        // The country's update_check entry id groups the items, and newsDao stores
                        // them under it.
                        feedItems.add(new FeedItem(searchSiteEntry.id, str, text, contentData.get("link").getAsString(), sourceName, sourceUrl, pubDate.getTime()));
                    }
                    if (!feedItems.isEmpty()) {
                        newsDao.insertArticles(searchSiteEntry.id, feedItems);
                    }

                    // The channel's lastBuildDate, not the current time, becomes the scan time the
                    // five-minute check compares against. Without it the stored time is unchanged,
                    // so the next call fetches again.
                    if (channelData.has("lastBuildDate")) {
                        Date date = dateFormat.parse(channelData.get("lastBuildDate").getAsString());
                        if (date != null) {
                            updateCheckDao.updateGoogleCheckDate(date.getTime(), str);
                        }
                    }
                }
            }
            catch (ParseException e) {
                e.printStackTrace();
            }
            isFetchingNews = false;
        }
        // Reached on the throttled path, after a fetch and after a caught ParseException alike;
        // only the two early returns report false.
        callback.onComplete(true);
    }

    /**
     * Returns the count insertArticles reports for this keyword id. It returns 0 when a fetch for
     * the id is already running, the feed is unusable or parsing fails.
     */
    public final int fetchKeywordNews(long id, String url, String keyword, String country, String lang) {
        HashMap fetchFlags = this.fetchFlags;
        Boolean fetching = (Boolean) fetchFlags.get(id);
        if (fetching != null && fetching) {
            return 0;
        }

        // Set before fetching, so a second caller for the same id sees TRUE and returns 0. Both
        // returns below reset it to FALSE, including after a caught exception.
        fetchFlags.put(id, Boolean.TRUE);

        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss Z", Locale.ENGLISH);
            JsonObject data = NewsFeedFetcher.fetchGoogleNewsSearch(url, keyword, osVersion, deviceModel, country, lang);
            if (data != null && data.has("rss")) {
                JsonObject rssData = data.getAsJsonObject("rss");
                if (rssData != null && rssData.has("channel")) {
                    JsonObject channelData = rssData.getAsJsonObject("channel");

                    if (channelData != null && channelData.has("item") && channelData.get("item") instanceof JsonArray) {
                        JsonArray itemArray = channelData.getAsJsonArray("item");
                        if (itemArray != null) {
                            ArrayList feedItems = new ArrayList();

                            for (Object element : itemArray) {
                                JsonObject childData = ((JsonElement) element).getAsJsonObject();
                                String source;
                                String sourceUrl;

                                if (childData.has("source")) {
                                    JsonObject sourceData = childData.get("source").getAsJsonObject();
                                    source = childText(sourceData, "content");
                                    sourceUrl = childText(sourceData, "url");
                                } else {
                                    source = "";
                                    sourceUrl = "";
                                }

                                // A pubDate that fails to parse lands in the catch below, so the
                                // method returns 0 with nothing inserted.
                                Date pubDate = dateFormat.parse(childData.get("pubDate").getAsString());

                                if (NewsFeedFetcher.isRecent(pubDate) && childData.has("title") && childData.has("link")) {
                                    // Pattern.quote makes regex characters in the source name
                                    // match literally, and an empty source marks nothing. With
                                    // source "Src", "Rain expected - Src" becomes "Rain expected".
                                    String plainTitle = childData.get("title").getAsString();
                                    String title = (source.isEmpty() ? plainTitle : plainTitle.replaceAll(Pattern.quote(source), "!@#")).strip().replaceAll("[-/\\s]*!@#", "");
                                    String link = childData.get("link").getAsString();
                                    long time = pubDate.getTime();
                                    // Unlike the top-news items, these carry no country; the
                                    // keyword id groups them in contentsDao.
                                    feedItems.add(new FeedItem(id, title, link, source, sourceUrl, time));
                                }
                            }

                            int addedCount = 0;
                            if (!feedItems.isEmpty()) {
                                addedCount = contentsDao.insertArticles(id, feedItems);
                            }

                            if (channelData.has("lastBuildDate")) {
                                Date lastBuild = dateFormat.parse(channelData.get("lastBuildDate").getAsString());
                                if (lastBuild != null) {
                                    // The keyword's stored date becomes the channel's
                                    // lastBuildDate.
                                    keywordDao.updateKeywordDate(id, lastBuild.getTime());
                                }
                            }

                            fetchFlags.put(id, Boolean.FALSE);
                            return addedCount;
                        }
                    }
                }
            }
        } catch (ParseException | RuntimeException e) {
            e.printStackTrace();
        }

        fetchFlags.put(id, Boolean.FALSE);
        return 0;
    }

    /**
     * Uses the same per-id guard and return contract as fetchKeywordNews, for the search API whose
     * answer holds a JSON items array instead of RSS.
     */
    public final int fetchNaverNews(Context ctx, long id, String url, String keyword) {
        HashMap fetchFlags = this.fetchFlags;
        Boolean fetching = (Boolean) fetchFlags.get(id);
        int count = 0;
        if (fetching != null && fetching) {
            return 0;
        }

        fetchFlags.put(id, Boolean.TRUE);

        try {
            Random random = new Random();
            // Picks one of the seven id and secret pairs at random on each call.
            int index = random.nextInt(naverClientKeys.length);
            String clientId = ctx.getString(naverClientKeys[index][0]);
            String clientSecret = ctx.getString(naverClientKeys[index][1]);
            JsonObject naverData = NewsFeedFetcher.fetchNaverNews(url, clientId, clientSecret, keyword);

            if (naverData != null) {
                // getAsJsonArray gives null when items is absent. Iterating it then throws a
                // NullPointerException, which the catch turns into a return of 0.
                JsonArray naverList = naverData.getAsJsonArray("items");
                // Lowercase z parses a zone given either as a name or as an offset.
                SimpleDateFormat dateFormat = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.ENGLISH);
                ArrayList feedItems = new ArrayList();

                for (Object obj : naverList) {
                    JsonElement item = (JsonElement) obj;
                    JsonObject itemData = item.getAsJsonObject();
                    String link = itemData.get("link").getAsString();

                    // Only links that match the host in the pattern are kept; other links are
                    // skipped before their date is parsed.
                    if (link.matches(".+(news\\.naver\\.com).+")) {
                        // With title "<b>Rain</b> &amp; wind", the tag removal and Jsoup text
                        // below give "Rain & wind".
                        String title = itemData.get("title").getAsString();
                        Date pubDate = dateFormat.parse(itemData.get("pubDate").getAsString());
                        // Drop <b> tags and decode the remaining HTML to plain text
                        title = Jsoup.parse(title.replaceAll("</?b>", ""), "").text();
                        if (NewsFeedFetcher.isRecent(pubDate)) {
                            // The source name and source URL are stored empty.
                            feedItems.add(new FeedItem(id, title, link, "", "", pubDate.getTime()));
                        }
                    }
                }

                if (!feedItems.isEmpty()) {
                    count = contentsDao.insertArticles(id, feedItems);
                }

                if (naverData.has("lastBuildDate")) {
                    Date lastBuild = dateFormat.parse(naverData.get("lastBuildDate").getAsString());
                    if (lastBuild != null) {
                        keywordDao.updateKeywordDate(id, lastBuild.getTime());
                    }
                }
            }
        } catch (ParseException | RuntimeException e) {
            e.printStackTrace();
        }

        // Reached after success, after empty results and after caught exceptions alike, so the id
        // is released on each of these paths.
        fetchFlags.put(id, Boolean.FALSE);
        return count;
    }

    /**
     * Parses the same way as updateTopNews, but fetches by the country entry's feedKey and has
     * neither the five-minute check nor the isFetchingNews guard. A null context skips all work
     * yet still reports true.
     */
    public final void updateCountryNews(Context ctx, String country, String lang, RepositoryListener cb) {
        if (ctx != null) {
            try {
                SimpleDateFormat dateFormat = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss Z", Locale.ENGLISH);
                CountryInfo entry = updateCheckDao.getGoogleUpdateCheck(country);
                JsonObject data = NewsFeedFetcher.fetchGoogleNewsRss(entry.feedKey, osVersion, deviceModel, LocaleUtils.resolveCountry(ctx, country), lang);
                JsonObject rssData, channelData;
                JsonArray itemData;
                // Unlike updateTopNews, a null document here falls through and still ends in
                // onComplete(true).
                if (data != null && data.has("rss") && (rssData = data.getAsJsonObject("rss")) != null && rssData.has("channel") && (channelData = rssData.getAsJsonObject("channel")) != null && channelData.get("item") instanceof JsonArray && (itemData = channelData.getAsJsonArray("item")) != null) {
                    ArrayList feedItems = new ArrayList();
                    String[] requiredFields = {"title", "link"};
                    Iterator iterator = itemData.iterator();
                    while (iterator.hasNext()) {
                        JsonElement item = (JsonElement) iterator.next();
                        if (item == null) {
                            continue;
                        }
                        JsonObject itemMap = item.getAsJsonObject();
                        String sourceEntry;
                        String source;
                        if (itemMap.has("source")) {
                            JsonObject sourceData = itemMap.get("source").getAsJsonObject();
                            sourceEntry = childText(sourceData, "content");
                            source = childText(sourceData, "url");
                        } else {
                            sourceEntry = "";
                            source = "";
                        }
                        if (!itemMap.has("pubDate")) {
                            continue;
                        }
                        // A pubDate that fails to parse ends the loop through the ParseException
                        // catch, and the gathered items are not inserted.
                        Date pubDate = dateFormat.parse(itemMap.get("pubDate").getAsString());
                        if (!NewsFeedFetcher.isRecent(pubDate) || hasMissingKeys(itemMap, requiredFields) || !itemMap.has("title") || !itemMap.has("link")) {
                            continue;
                        }
                        String plainTitle = itemMap.get("title").getAsString();
                        String marked = sourceEntry.isEmpty() ? plainTitle : plainTitle.replaceAll(Pattern.quote(sourceEntry), "!@#");
                        // Trim leading and trailing whitespace code points
                        int length = marked.length();
                        int start;
                        int codePointAt;
                        // Steps by Character.charCount so a surrogate pair counts as one code
                        // point; start stops at the first non-whitespace code point, or at length.
                        for (start = 0; start < length; start = Character.charCount(codePointAt) + start) {
                            codePointAt = marked.codePointAt(start);
                            if (!Character.isWhitespace(codePointAt)) {
                                break;
                            }
                        }
                        int codePointBefore;
                        // Walks back from the end but never past start, so an all-whitespace title
                        // yields an empty substring.
                        for (; length > start; length -= Character.charCount(codePointBefore)) {
                            codePointBefore = Character.codePointBefore(marked, length);
                            if (!Character.isWhitespace(codePointBefore)) {
                                break;
                            }
                        }
                        // The source name is matched literally, and an empty one marks nothing.
                        // With source "Src", " Rain expected - Src " becomes "Rain expected -
                        // !@#" after the trim and "Rain expected" once the marker is removed.
                        String title = marked.substring(start, length).replaceAll("[-/\\s]*!@#", "");
                        String link = itemMap.get("link").getAsString();
                        String publisher = sourceEntry;
                        String publisherLink = source;
                        long timestamp = pubDate.getTime();
                        feedItems.add(new FeedItem(entry.id, country, title, link, publisher, publisherLink, timestamp));
                    }
                    if (!feedItems.isEmpty()) {
                        newsDao.insertArticles(entry.id, feedItems);
                    }
                    if (channelData.has("lastBuildDate")) {
                        Date date = dateFormat.parse(channelData.get("lastBuildDate").getAsString());
                        if (date != null) {
                            updateCheckDao.updateGoogleCheckDate(date.getTime(), country);
                        }
                    }
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // Called with true on every path, including a null context and a caught ParseException.
        cb.onComplete(true);
    }

    /**
     * Negative ids are ignored. Otherwise every bookmark row with that parent id and type gets
     * read = 1, which the read queries map to read state 10.
     */
    public final void markBookmarkRead(int type, long id) {
        if (id > -1L) {
            SQLiteDatabase db = bookmarkDao.helper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("read", Integer.valueOf(1));
            db.update("bookmark", values, "parent_id = ? and type = ?", new String[]{String.valueOf(id), String.valueOf(type)});
        }
    }

    /**
     * Returns null for any item it cannot use: no pubDate, a missing required key, an unparsable
     * date or traffic value, or any other exception the catch swallows. As a side effect it may
     * set hasNewTrends and remove the matching title from list.
     */
    public final ItemCollection parseTrend(JsonObject item, SimpleDateFormat dateFormat, String country, String[] keys, ArrayList list) {
        try {
            String thumbnailUrl = "";
            if (item.has("pubDate")) {
                String pubDateStr = item.get("pubDate").getAsString();
                // dateFormat has no zone field. The last five characters are cut before parsing,
                // and the time is read in the format's default zone.
                Date date = dateFormat.parse(pubDateStr.substring(0, pubDateStr.length() - 5));
                if (!hasMissingKeys(item, keys) && item.has("title")) {
                    String rawTitle = item.get("title").getAsString();
                    // UNESCAPE_HTML4 turns entities into their characters, so "Q&amp;A" becomes
                    // "Q&A".
                    CharSequenceTranslator unescaper = StringEscapeUtils.UNESCAPE_HTML4;
                    String title = unescaper.translate(rawTitle);
                    // Once one new trend has been found, the comparison is skipped for the
                    // remaining items.
                    if (!hasNewTrends) {
                        Calendar now = Calendar.getInstance(TimeZone.getDefault(), Locale.getDefault());
                        // Fields 1, 2 and 5 are Calendar.YEAR, MONTH and DAY_OF_MONTH, and MONTH
                        // is zero-based, hence the +1. The same Calendar is then set to the item's
                        // date to read its fields.
                        int yearNow = now.get(1);
                        int monthNow = now.get(2) + 1;
                        int dayNow = now.get(5);
                        now.setTime(date);
                        int yearItem = now.get(1);
                        int monthItem = now.get(2) + 1;
                        int dayItem = now.get(5);
                        // A trend from today that is not next in the stored list counts as new
                        if (yearNow == yearItem && monthNow == monthItem && dayNow == dayItem) {
                            // list holds today's stored titles in order. A match with its head is
                            // removed, so the next feed item is compared with the next stored
                            // title. With list [A, B], a feed of A then B marks nothing new; a
                            // feed starting with B marks new at once.
                            if (!list.isEmpty() && list.contains(title) && ((String) list.get(0)).equals(title)) {
                                list.remove(title);
                            } else {
                                hasNewTrends = true;
                            }
                        }
                    }
                    // Keeps digits only, so "20,000+" gives 20000. A value with no digits makes
                    // parseInt throw, and the item is dropped.
                    int rank = Integer.parseInt(item.get("ht:approx_traffic").getAsString().replaceAll("[^0-9]+", ""));
                    if (item.has("ht:picture")) {
                        thumbnailUrl = item.get("ht:picture").getAsString();
                    }
                    // ht:news_item may be one object or an array. Both forms become a JsonArray of
                    // objects with source, title, subtitle and url.
                    JsonElement source = item.get("ht:news_item");
                    JsonArray newsItemList = new JsonArray();
                    JsonArray items = newsItemList;
                    if (source instanceof JsonArray) {
                        for (Object element : source.getAsJsonArray()) {
                            JsonElement newsNode = (JsonElement) element;
                            String sourceEntry = LocaleUtils.getFieldText(newsNode, "ht:news_item_source");
                            String newsTitle = LocaleUtils.getFieldText(newsNode, "ht:news_item_title");
                            String newsSnippet = LocaleUtils.getFieldText(newsNode, "ht:news_item_snippet");
                            String newsUrl = LocaleUtils.getFieldText(newsNode, "ht:news_item_url");
                            JsonObject newsData = new JsonObject();
                            newsData.addProperty("source", sourceEntry);
                            CharSequenceTranslator itemUnescaper = StringEscapeUtils.UNESCAPE_HTML4;
                            newsData.addProperty("title", itemUnescaper.translate(newsTitle));
                            newsData.addProperty("subtitle", itemUnescaper.translate(newsSnippet));
                            newsData.addProperty("url", newsUrl);
                            items.add(newsData);
                        }
                    } else {
                        String sourceEntry = LocaleUtils.getFieldText(source, "ht:news_item_source");
                        String newsTitle = LocaleUtils.getFieldText(source, "ht:news_item_title");
                        String newsSnippet = LocaleUtils.getFieldText(source, "ht:news_item_snippet");
                        String newsUrl = LocaleUtils.getFieldText(source, "ht:news_item_url");

                        JsonObject newsEntry = new JsonObject();
                        newsEntry.addProperty("source", sourceEntry);
                        newsEntry.addProperty("title", unescaper.translate(newsTitle));
                        newsEntry.addProperty("subtitle", unescaper.translate(newsSnippet));
                        newsEntry.addProperty("url", newsUrl);
                        items.add(newsEntry);
                    }
                    // newsItemList and items name the same array, so it holds every news entry
                    // added above.
                    return new ItemCollection(country, title, rank, date.getTime(), thumbnailUrl, newsItemList);
                }
            }
        } catch (Exception ex) {
        }
        return null;
    }

    /**
     * hasNewTrends is reset first, so the callback reflects this call only. The method fetches
     * only when the newest stored trend for the resolved country is more than 300000 ms old;
     * otherwise it reports true with the flag false.
     */
    public final synchronized void updateTrends(Context ctx, String lang, ContentCallback handler) {
        hasNewTrends = false;
        if (Calendar.getInstance().getTimeInMillis() - getLastTrendTime(LocaleUtils.resolveCountry(ctx, lang)) > 300000L) {
            if (isFetchingTrends) {
                // Reports false while the in-progress flag is still set.
                handler.onUpdateResult(false, hasNewTrends);
                return;
            }
            isFetchingTrends = true;

            try {
                SimpleDateFormat dateFormat = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss", Locale.ENGLISH);
                JsonObject data = NewsFeedFetcher.fetchGoogleTrends(osVersion, deviceModel, LocaleUtils.resolveCountry(ctx, lang));
                if (data == null) {
                    isFetchingTrends = false;
                    handler.onUpdateResult(false, hasNewTrends);
                    return;
                }

                JsonObject rssData;
                if (data.has("rss") && (rssData = data.getAsJsonObject("rss")) != null && rssData.has("channel")) {
                    JsonObject channelData = rssData.getAsJsonObject("channel");
                    if (channelData != null && channelData.has("item")) {
                        ArrayList trends = new ArrayList();
                        // parseTrend rejects items that lack title or ht:approx_traffic.
                        String[] requiredFields = {"title", "ht:approx_traffic"};
                        // Stored trend titles for lang, read from the start time
                        // LocaleUtils.getDayStartMillis(0) returns. parseTrend removes entries
                        // from this list as it compares.
                        ArrayList existingTrends = trendsDao.getTrendKeywords(lang, LocaleUtils.getDayStartMillis(0));

                        if (channelData.get("item") instanceof JsonArray) {
                            JsonArray itemList = channelData.getAsJsonArray("item");
                            if (itemList != null) {
                                // When nothing is stored, a feed with any items counts as new
                                // before the per-item comparison runs; an empty feed is not new.
                                hasNewTrends = !itemList.isEmpty() && existingTrends.isEmpty();
                                for (Object element : itemList) {
                                    JsonElement item = (JsonElement) element;
                                    if (item != null) {
                                        ItemCollection collection = parseTrend(item.getAsJsonObject(), dateFormat, lang, requiredFields, existingTrends);
                                        if (collection != null) {
                                            trends.add(collection);
                                        }
                                    }
                                }
                            }
                        } else if (channelData.get("item") instanceof JsonObject) {
                            JsonObject singleItem = channelData.getAsJsonObject("item");
                            if (singleItem != null) {
                                // A single trend arrives as an object instead of an array, and it
                                // counts as new when nothing is stored.
                                hasNewTrends = existingTrends.isEmpty();
                                ItemCollection collection = parseTrend(singleItem, dateFormat, lang, requiredFields, existingTrends);
                                if (collection != null) {
                                    trends.add(collection);
                                }
                            }
                        }

                        // Stored trends are replaced only when at least one item parsed, so a feed
                        // that yields nothing keeps the old rows.
                        if (!trends.isEmpty()) {
                            SQLiteDatabase db = trendsDao.helper.getWritableDatabase();
                            db.execSQL("DELETE FROM trends;");
                            // Resetting the SQLITE_SEQUENCE entry makes the autoincrement ids of
                            // the new rows start again from 1.
                            db.execSQL("UPDATE SQLITE_SEQUENCE SET seq = 0 WHERE name = 'trends';");

                            Iterator iterator = trends.iterator();
                            while (iterator.hasNext()) {
                                trendsDao.insertTrend((ItemCollection) iterator.next());
                            }
                        }
                    }
                }
            } catch (RuntimeException e) {
                // Only RuntimeException is caught here, because parseTrend already swallows its
                // own errors.
                e.printStackTrace();
            }
            isFetchingTrends = false;
        }
        // Reports true together with hasNewTrends on the throttled path, after a fetch and after a
        // caught exception.
        handler.onUpdateResult(true, hasNewTrends);
    }
}
