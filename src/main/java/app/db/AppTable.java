/*
 * Stores and reads the app's SQLite data through one helper, with a type number that picks the
 * table for the switch-based methods: schema creation, recreation, seeding, column migration,
 * deletes, read and bookmark flags, and article inserts. Every other method always queries the
 * table named in its own SQL. Fetched articles come in through insertArticles, which filters them
 * against recent stored rows by date, title and url, writes the rest in one transaction and
 * returns how many are newer than the newest stored date. They go back out through getNewsPage,
 * getContentsPage and getArticle, which turn rows into FeedItem objects with a category from the
 * read flag and row age, and a time string from the formatter that formatHolder returns.
 * createTables must run for a type before the methods that touch its table, and the existence
 * checks run as their own queries before the writes they guard, outside any transaction.
 */
package app.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.galsalix.newsfollower.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import data.feed.CountryInfo;
import data.feed.DateItem;
import data.feed.FeedItem;
import data.feed.FlaggedLabel;
import data.feed.Record;
import data.feed.SearchSiteItem;
import data.feed.ItemCollection;

import com.google.gson.JsonParser;

import vocab.VocabularyEntry;

/**
 * 테이블 클래스
 */
public final class AppTable extends DatabaseTable {
    /**
     * The type number picks the one table most methods work on. Each switch maps numbers to tables
     * on its own, and an unlisted number goes to that switch's default branch, which differs per
     * method. The default is widget_keyword in createTables and recreate, the search sites
     * in initialize, update_check in updateColumns and deleteByNation, news in getArticle,
     * deleteById, setRead, setBookmark and insertArticles, and trends in deleteOld. Methods
     * without a switch always use the table named in their SQL, whatever the type.
     */
    public final int type;

    /**
     * Hands the helper to DatabaseTable, whose helper field every method here opens its databases
     * through, and fixes the table choice; since type is final, working on another table means
     * building another instance.
     */
    public AppTable(SQLiteOpenHelper helper, int type) {
        super(helper);
        this.type = type;
    }

    // 테이블에 데이터가 존재 하는지 확인
    public boolean existsNews(long id) {
        // True when at least one news row has this _id, soft-deleted rows included, because the
        // query has no deleted filter; setRead and setBookmark rely on this, so they still update
        // rows that deleteById has hidden. The id is concatenated into the SQL, and a long always
        // renders as plain digits.
        SQLiteDatabase db = this.helper.getReadableDatabase();
        Cursor cursor = db.rawQuery("select * from news where _id = " + id + ";", null);
        boolean result = cursor.getCount() == 0 ? false : true;
        cursor.close();
        return result;
    }

    // 테이블에 데이터가 존재 하는지 확인
    public boolean existsNationState(String nation_code) {
        SQLiteDatabase db = this.helper.getReadableDatabase();
        // A count(*) query always returns exactly one row, so getCount() > 0 says nothing about
        // the code; the answer comes from the counted value in column 0. Example: a missing code
        // gives one row holding 0, so the result is false.
        Cursor cursor = db.rawQuery("select count(*) from news_country_state_table where nation_code = ?;", new String[] { nation_code });
        boolean returnValue = false;

        if (cursor != null) {
            returnValue = (cursor.getCount() > 0 && cursor.moveToFirst()) && (cursor.getInt(0) != 0);

            cursor.close();
        }

        return returnValue;
    }

    // 테이블에 데이터가 존재 하는지 확인
    public boolean existsContent(long id) {
        // Same test as existsNews but on contents, again ignoring the deleted flag; setRead and
        // setBookmark call it for type 2.
        SQLiteDatabase db = this.helper.getReadableDatabase();
        Cursor cursor = db.rawQuery("select * from contents where _id = " + id + ";", null);
        boolean result = cursor.getCount() == 0 ? false : true;
        cursor.close();
        return result;
    }

    /**
     * Creates only the table, and for some types its unique index, that matches type, on the db
     * passed in rather than one opened through helper. Java tries every case before default
     * whatever its position, so 16 still reaches vc_table although its case comes after default.
     * No statement says if not exists, so a second call for a type whose table already exists
     * raises an SQLite error; recreate drops the table first for that reason.
     */
    public void createTables(SQLiteDatabase db) {
        switch (type) {
            case 10:
                // Timestamps default to local time as zero-padded 'YYYY-MM-DD HH:MM:SS' text, the
                // layout that deleteOld compares against as plain text. The bookmark column has no
                // declared type, so it keeps what setBookmark writes, the integers 1 or 0.
                db.execSQL("create table news ( _id integer primary key autoincrement, nation text, nuc_id integer, title text, subtitle text, url text, read integer default 0, related_keywords text, source text, source_url text, date long, deleted integer default 0, bookmark, updated_at datetime default (strftime('%Y-%m-%d %H:%M:%S', 'now', 'localtime')), created_at datetime default (strftime('%Y-%m-%d %H:%M:%S', 'now', 'localtime')));");
                break;
            case 2:
                db.execSQL("create table contents ( _id integer primary key autoincrement, keyword_id long, title text, subtitle text, url text, read integer default 0, related_keywords text, source text, source_url text, date long, deleted integer default 0, bookmark integer, updated_at datetime default (strftime('%Y-%m-%d %H:%M:%S', 'now', 'localtime')), created_at datetime default (strftime('%Y-%m-%d %H:%M:%S', 'now', 'localtime')));");
                break;
            default:
                // url is declared long and holds the number that saveWidgetKeyword writes and
                // getWidgetUrl reads back with getLong.
                db.execSQL("create table widget_keyword ( _id integer primary key autoincrement, widget_id integer, url long, updated_at datetime default (strftime('%Y-%m-%d %H:%M:%S', 'now', 'localtime')), created_at datetime default (strftime('%Y-%m-%d %H:%M:%S', 'now', 'localtime')));");
                break;
            case 11:
                db.execSQL("create table update_check ( _id integer primary key autoincrement, nation, name text, url text, date long, updated_at datetime default (strftime('%Y-%m-%d %H:%M:%S', 'now', 'localtime')), created_at datetime default (strftime('%Y-%m-%d %H:%M:%S', 'now', 'localtime')));");
                break;
            case 12:
                // Unlike the other tables, these defaults use CURRENT_TIMESTAMP, which SQLite
                // fills in UTC rather than local time.
                db.execSQL("create table search_site ( _id integer primary key autoincrement, name integer, url text, is_fix integer default 0, updated_at datetime default CURRENT_TIMESTAMP, created_at datetime default CURRENT_TIMESTAMP);");
                break;
            case 3:
                db.execSQL("create table event ( _id integer primary key autoincrement, url text, activate integer, title text, subtitle text, updated_at datetime default (strftime('%Y-%m-%d %H:%M:%S', 'now', 'localtime')), created_at datetime default (strftime('%Y-%m-%d %H:%M:%S', 'now', 'localtime')));");
                // The unique index on url lets initialize insert its event row with
                // CONFLICT_IGNORE, so a second insert of the same url is dropped instead of
                // duplicated.
                db.execSQL("CREATE UNIQUE INDEX event_index ON event(url);");
                break;
            case 4:
                db.execSQL("create table history ( _id integer primary key autoincrement, parent_type integer, parent_id integer, created_at datetime default (strftime('%Y-%m-%d %H:%M:%S', 'now', 'localtime')));");
                // One history row per (parent_type, parent_id) pair: insertHistory uses
                // CONFLICT_IGNORE, so repeating a pair keeps the first row and its first
                // created_at, which is what deleteOld ages.
                db.execSQL("CREATE UNIQUE INDEX history_index ON history(parent_type, parent_id);");
                break;
            case 9:
                // unique(nation_code) makes a second insertNationState for the same code fail
                // instead of adding a row, which is why initialize checks before inserting.
                db.execSQL("create table news_country_state_table ( _id integer primary key autoincrement, nation_code text, enabled integer default 0, unique(nation_code));");
                break;
            case 14:
                db.execSQL("create table trends ( _id integer primary key autoincrement, country text, keyword text, traffic integer default 0, picture_url text, news text, date long, created_at datetime default (strftime('%Y-%m-%d %H:%M:%S', 'now', 'localTime')));");
                break;
            case 0:
                db.execSQL("create table ad_site ( _id integer primary key autoincrement, domain text, updated_at long);");
                break;
            case 5:
                db.execSQL("create table word_cnt ( _id integer primary key autoincrement, parent_id integer, word text);");
                break;
            case 6:
                db.execSQL("create table ignore_word_url ( _id integer primary key autoincrement, base_url text, locale text, updated_at integer);");
                // base_url is unique, so the table holds at most one row per base url.
                db.execSQL("CREATE UNIQUE INDEX ignore_word_url_index ON ignore_word_url(base_url);");
                break;
            case 1:
                db.execSQL("create table bookmark ( _id integer primary key autoincrement, parent_id long, type integer, nation text, title text, subtitle text, url text, read integer default 0, related_keywords text, source text, source_url text, date long, deleted integer default 0, updated_at datetime default (strftime('%Y-%m-%d %H:%M:%S', 'now', 'localtime')), created_at datetime default (strftime('%Y-%m-%d %H:%M:%S', 'now', 'localtime')));");
                break;
            case 7:
                db.execSQL("create table keyword ( _id integer primary key autoincrement, name integer, nation text, target_url text, target_url_title text, alarm_minutes integer, alarm_enable integer, date long, updated_at datetime default (strftime('%Y-%m-%d %H:%M:%S', 'now', 'localtime')), created_at datetime default (strftime('%Y-%m-%d %H:%M:%S', 'now', 'localtime')));");
                break;
            case 13:
                db.execSQL("create table simple_mode ( _id integer primary key autoincrement, time_enable text, activate integer, unique(time_enable));");
                break;
            case 8:
                // unique(url) backs the CONFLICT_IGNORE insert for type 8 in insertUpdateCheck;
                // urls are compared exactly, so the http and https forms of one address are
                // different values here, which is why existsMorningNews checks both forms first.
                db.execSQL("create table morning_news ( _id integer primary key autoincrement, title text, country text, url text, read integer default 0, created_at datetime default (strftime('%Y-%m-%d %H:%M:%S', 'now', 'localtime')), unique( url ));");
                break;
            case 15:
                db.execSQL("create table vc_lang_table ( _id integer primary key autoincrement, source_lang_code text, dest_lang_code text);");
                break;
            case 16:
                // There is no _id column: the composite primary key (vc_ct_id, source) is the row
                // identity, so saveTranslation updates an existing pair instead of inserting it
                // again.
                db.execSQL("create table vc_table (vc_ct_id integer, source text, dest text, dest_m text, source_example text, dest_example text, star integer default 0, created_at datetime default (strftime('%Y-%m-%d %H:%M:%S', 'now', 'localtime')),  primary key(vc_ct_id, source));");
                break;
        }
    }

    /**
     * Drops the table matching type, if present, and rebuilds it through createTables, so all its
     * rows are lost. Dropping a table also drops its indexes, so createTables can build
     * event_index, history_index and ignore_word_url_index again without a name clash. Each case
     * here must name the same table as the same case in createTables, or the drop and the create
     * would touch different tables.
     */
    public void recreate(SQLiteDatabase db) {
        switch (type) {
            case 10:
                db.execSQL("drop table if exists news;");
                createTables(db);
                break;
            case 2:
                db.execSQL("drop table if exists contents;");
                createTables(db);
                break;
            default:
                db.execSQL("drop table if exists widget_keyword;");
                createTables(db);
                break;
            case 11:
                db.execSQL("drop table if exists update_check;");
                createTables(db);
                break;
            case 12:
                db.execSQL("drop table if exists search_site;");
                createTables(db);
                break;
            case 3:
                db.execSQL("drop table if exists event;");
                createTables(db);
                break;
            case 4:
                db.execSQL("drop table if exists history;");
                createTables(db);
                break;
            case 9:
                db.execSQL("drop table if exists news_country_state_table;");
                createTables(db);
                break;
            case 14:
                db.execSQL("drop table if exists trends;");
                createTables(db);
                break;
            case 0:
                db.execSQL("drop table if exists ad_site;");
                createTables(db);
                break;
            case 5:
                db.execSQL("drop table if exists word_cnt;");
                createTables(db);
                break;
            case 6:
                db.execSQL("drop table if exists ignore_word_url;");
                createTables(db);
                break;
            case 1:
                db.execSQL("drop table if exists bookmark;");
                createTables(db);
                break;
            case 7:
                db.execSQL("drop table if exists keyword;");
                createTables(db);
                break;
            case 13:
                db.execSQL("drop table if exists simple_mode;");
                createTables(db);
                break;
            case 8:
                db.execSQL("drop table if exists morning_news;");
                createTables(db);
                break;
            case 15:
                db.execSQL("drop table if exists vc_lang_table;");
                createTables(db);
                break;
            case 16:
                db.execSQL("drop table if exists vc_table;");
                createTables(db);
                break;
        }
    }

    /**
     * Seeds default rows into the table matching type, through helper's own databases rather than
     * a passed db, so the tables must already exist. Each branch checks before it inserts, so
     * repeated calls keep a single copy. A type with no case, for example 10 or 2, runs the
     * default branch.
     */
    public void initialize() {
        switch (type) {
            default:
                // insertSearchSite skips a url that is already stored, and the {type} and
                // {keyword} placeholders are stored literally, braces included.
                insertSearchSite("GOOGLE", "https://{type}.google.com/rss/search?q={keyword}");
                insertSearchSite("NAVER", "https://openapi.naver.com/v1/search/{type}.json?query={keyword}");
                break;
            case 11:
                // Goes through insertUpdateCheck, which takes its default branch for this type:
                // one update_check row named google with nation current, unless that pair already
                // exists.
                insertUpdateCheck("google", "current", "https://news.google.com/rss");
                break;
            case 3: {
                SQLiteDatabase _db = helper.getReadableDatabase();
                // The counted value in column 0 decides whether to insert; the CONFLICT_IGNORE
                // insert below is a second guard, because event_index rejects a repeated url.
                Cursor cursor = _db.rawQuery("select count(*) from event where url = ?;", new String[] { "https://play.google.com/store/apps/details?id=app.example.weather" });
                boolean enabled = cursor.getCount() > 0 && cursor.moveToFirst() && cursor.getInt(0) != 0;
                cursor.close();

                if (!enabled) {
                    ContentValues cv = new ContentValues();
                    cv.put("url", "https://play.google.com/store/apps/details?id=app.example.weather");
                    // activate receives a Boolean here, the same kind of value that setRead writes
                    // into this column for type 3.
                    cv.put("activate", true);
                    cv.put("title", "날씨 앱을 소개합니다.");
                    cv.put("subtitle", "미세 날씨는 가장 정확한 24시간 날씨 예보와 미세먼지를 빠르게 확인할 수 있으며, 다양한 위젯으로 편하게 사용할 수 있습니다.");
                    helper.getWritableDatabase().insertWithOnConflict("event", null, cv, SQLiteDatabase.CONFLICT_IGNORE);
                }
                break;
            }
            case 9: {
                // 국가 기본값 설정
                String[] default_nations = new String[]{ Locale.US.getCountry() };

                SQLiteDatabase db = this.helper.getReadableDatabase();
                // enabledd becomes true only when the count read back is exactly 1; any other
                // value falls through to the existsNationState check below, which binds the code
                // as a parameter and tests for a nonzero count.
                Cursor cursor1 = db.rawQuery("select count(*) from news_country_state_table where nation_code in (" + new StringBuilder("\"" + default_nations[0] + "\"").toString() + ");", null);
                boolean enabledd = false;

                if (cursor1 != null) {
                    enabledd = (cursor1.getCount() > 0 && cursor1.moveToFirst()) && (cursor1.getInt(0) == 1);

                    cursor1.close();
                }

                // The row is inserted only when existsNationState also finds no row for the code,
                // and the new row starts disabled; the unique constraint on nation_code would
                // reject a duplicate anyway.
                if (!enabledd) {
                    String nation = default_nations[0];
                    int exists = existsNationState(nation) ? 1 : 0;

                    if (exists == 0) {
                        insertNationState(nation, false);
                    }
                }
                break;
            }
        }
    }

    /**
     * Adds the nation column, defaulting to 'current', to a table created before that column
     * existed. tableHasNationColumn is checked first because ALTER TABLE ADD COLUMN fails when the
     * column is already there. Existing rows get 'current', which every sortIndex calculation here
     * maps to 99999999, the largest value. Types 10, 1 and 7 alter news, bookmark and keyword; any
     * other type alters update_check.
     */
    public void updateColumns(SQLiteDatabase db) {
        switch (type) {
            case 10:
                if (DatabaseTable.tableHasNationColumn(db, "news")) {
                    return;
                }

                db.execSQL("ALTER TABLE news ADD COLUMN nation text DEFAULT 'current'");
                return;
            default:
                if (DatabaseTable.tableHasNationColumn(db, "update_check")) {
                    return;
                }

                db.execSQL("ALTER TABLE update_check ADD COLUMN nation text DEFAULT 'current'");
                return;
            case 1:
                if (DatabaseTable.tableHasNationColumn(db, "bookmark")) {
                    return;
                }

                db.execSQL("ALTER TABLE bookmark ADD COLUMN nation text DEFAULT 'current'");
                return;
            case 7:
                if (DatabaseTable.tableHasNationColumn(db, "keyword")) {
                    return;
                }

                db.execSQL("ALTER TABLE keyword ADD COLUMN nation text DEFAULT 'current'");
                return;
        }
    }

    // 위젯 키워드 존재 여부
    public boolean existsWidgetKeyword(int widget_id) {
        // Counts the rows for this widget_id; saveWidgetKeyword and deleteWidgetKeyword both call
        // it to choose between insert, update or nothing.
        SQLiteDatabase db = this.helper.getReadableDatabase();
        Cursor cursor = db.rawQuery("select * from widget_keyword where widget_id = " + widget_id + ";", null);
        boolean result = cursor.getCount() == 0 ? false : true;
        cursor.close();
        return result;
    }

    public boolean existsMorningNews(String url) {
        String realUrl = url.replaceFirst("http(s)?://", "");

        SQLiteDatabase _db = this.helper.getReadableDatabase();
        Cursor cursor = _db.rawQuery("select * from morning_news where (url = ? or url = ?);", new String[]{ "http://" + realUrl, "https://" + realUrl });
        boolean result = cursor.getCount() == 0 ? false : true;
        cursor.close();
        return result;
    }

    public boolean existsBookmark(String title, String url) {
        // Uses the same scheme-insensitive url match as existsMorningNews, but the title must also
        // match exactly, so a stored bookmark with the same url and another title does not count.
        String realUrl = url.replaceFirst("http(s)?://", "");

        SQLiteDatabase _db = this.helper.getReadableDatabase();
        Cursor cursor = _db.rawQuery("select * from bookmark where title = ? and (url = ? or url = ?);", new String[]{ title, "http://" + realUrl, "https://" + realUrl });
        boolean result = cursor.getCount() == 0 ? false : true;
        cursor.close();
        return result;
    }

    // ----------------------------------------------- Get -----------------------------------------------

    public ArrayList getSearchSites(String nation) {
        // Returns a raw ArrayList of SearchSiteItem in the order SQLite returns the rows, since
        // the query has no order by; is_fix is true only for a stored 1.
        ArrayList rs = new ArrayList();
        SQLiteDatabase db = this.helper.getReadableDatabase();
        Cursor c = db.rawQuery("select _id, name, url, is_fix, updated_at, created_at from search_site", null);

        if (c != null) {
            if (c.getCount() > 0 && c.moveToFirst()) {
                do {
                    int _id = c.getInt(0);
                    String name = c.getString(1);
                    String site_url = c.getString(2);
                    boolean is_fix = c.getInt(3) == 1;
                    String updated_at = c.getString(4);
                    String created_at = c.getString(5);

                    // 네이버는 한국에서만 노출
                    if (nation.equals(Locale.KOREA.getCountry()) || !name.equals("NAVER")) {
                        SearchSiteItem item = new SearchSiteItem(name, site_url, is_fix);
                        rs.add(item);
                    }
                } while (c.moveToNext());
            }

            c.close();
        }

        return rs;
    }

    public ArrayList getKeywords() {
        // Lists every keyword row as a Record, with no ordering clause; alarm_enable is true only
        // for the stored integer 1, which insertKeyword writes for an enabled alarm.
        String sql = "select _id, name, nation, target_url_title, target_url, alarm_minutes, alarm_enable, date, updated_at, created_at from keyword";

        SQLiteDatabase db = this.helper.getReadableDatabase();
        Cursor cursor = db.rawQuery(sql, null);
        ArrayList<Record> rs = new ArrayList<>();

        if (cursor != null) {
            if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                do {
                    int _id = cursor.getInt(0);
                    String name = cursor.getString(1);
                    String nation = cursor.getString(2);
                    String target_url_title = cursor.getString(3);
                    String target_url = cursor.getString(4);
                    int alarm_minutes = cursor.getInt(5);
                    boolean alarm_enable = cursor.getInt(6) == 1;
                    long date = cursor.getLong(7);
                    String updated_at = cursor.getString(8);
                    String created_at = cursor.getString(9);

                    // Record takes alarm_minutes first and _id second, an order that differs from
                    // the select's columns, so the two must be kept aligned by hand when either
                    // changes.
                    Record item = new Record(alarm_minutes, _id, date, name, nation, target_url_title, target_url, updated_at, created_at, alarm_enable);
                    rs.add(item);
                } while (cursor.moveToNext());
            }

            cursor.close();
        }

        return rs;
    }

    public Record getKeyword(long id) {
        // -1 means no keyword and returns null without a query; null also comes back when no row
        // has this id. The Record gets the passed id, which equals column 0 whenever a row is
        // found.
        if (id != -1) {
            SQLiteDatabase db = this.helper.getReadableDatabase();
            Cursor cursor = db.rawQuery("select _id, name, nation, target_url_title, target_url, alarm_minutes, alarm_enable, date, updated_at, created_at from keyword where _id = " + id + ";", null);

            if (cursor != null) {
                if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                    String name = cursor.getString(1);
                    String nation = cursor.getString(2);
                    String target_url_title = cursor.getString(3);
                    String target_url = cursor.getString(4);
                    int alarm_minutes = cursor.getInt(5);
                    boolean alarm_enable = cursor.getInt(6) == 1;
                    long date = cursor.getLong(7);
                    String updated_at = cursor.getString(8);
                    String created_at = cursor.getString(9);

                    Record item = new Record(alarm_minutes, id, date, name, nation, target_url_title, target_url, updated_at, created_at, alarm_enable);
                    cursor.close();
                    return item;
                }

                cursor.close();
            }
        }

        return null;
    }

    public ArrayList getNatoinStates() {
        // Each stored nation code becomes a FlaggedLabel carrying the resource id that
        // countryToResId gives for the code, and enabled as a boolean, true only for 1.
        String sql = "select _id, nation_code, enabled from news_country_state_table;";
        SQLiteDatabase db = this.helper.getReadableDatabase();
        Cursor cursor = db.rawQuery(sql, null);
        ArrayList<FlaggedLabel> rs = new ArrayList<>();

        if (cursor != null) {
            if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                do {
                    String nation_code = cursor.getString(1);
                    boolean state = cursor.getInt(2) == 1;
                    int _id = cursor.getInt(0);
                    int icon_res = countryToResId(nation_code);

                    FlaggedLabel item = new FlaggedLabel(icon_res, nation_code, state);
                    rs.add(item);
                } while (cursor.moveToNext());
            }

            cursor.close();
        }

        return rs;
    }

    public FeedItem getArticle(long _id) {
        // Type 2 reads contents and every other type reads news. Rows that deleteById marked
        // deleted are filtered out, so the result is null for them as well as for ids that do not
        // exist.
        String sql;
        FeedItem item = null;
        // The formatter from formatHolder turns the date column into the time string for each item
        // built below.
        SimpleDateFormat sf = (SimpleDateFormat) formatHolder.get();
        SQLiteDatabase db = this.helper.getReadableDatabase();

        switch (type) {
            default:
                sql = "select _id, nuc_id, nation, title, subtitle, url, read, related_keywords, source, source_url, date, updated_at, created_at, bookmark from news where deleted = 0 and _id = " + _id + ";";
                Cursor cursor = db.rawQuery(sql, null);

                if (cursor != null) {
                    if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                        long nuc_id = cursor.getLong(1);
                        String nation = cursor.getString(2);
                        // 기본 국가가 가장 앞에 오도록 정렬 값 계산
                        long sortIndex = 99999999L - (nation.equals("current") ? 0 : nuc_id);
                        String title = cursor.getString(3);
                        String subtitle = cursor.getString(4);
                        String url = cursor.getString(5);
                        boolean read = cursor.getInt(6) == 1;
                        String related_keywords = cursor.getString(7);
                        String source = cursor.getString(8);
                        String source_url = cursor.getString(9);
                        long lastSeenAt = cursor.getLong(10);
                        String updated_at = cursor.getString(11);
                        String created_at = cursor.getString(12);
                        boolean bookmark = cursor.getInt(13) == 1;
                        // Uses the same category rule as getNewsPage: the read flag wins, then
                        // isWithinOneDay on the created_at text picks 12 over 11.
                        int category = read ? 10 : (isWithinOneDay(created_at) ? 12 : 11);
                        // new Date takes milliseconds since the epoch, so the date column is read
                        // that way; the same long also goes to FeedItem as lastSeenAt.
                        String time = sf.format(new Date(lastSeenAt));

                        item = new FeedItem(_id, nation, bookmark, sortIndex, title, subtitle, url, source, source_url, category, lastSeenAt, time, updated_at, created_at);
                        item.setTags(related_keywords);
                    }

                    cursor.close();
                }
                break;
            case 2:
                sql = "select _id, keyword_id, title, subtitle, url, read, related_keywords, source, source_url, date, updated_at, created_at, bookmark from contents where deleted = 0 and _id = " + _id + ";";
                cursor = db.rawQuery(sql, null);

                if (cursor != null) {
                    if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                        // Unlike the news branch, the id given to FeedItem is read back from
                        // column 0, keyword_id fills the second argument, and no nation or
                        // sortIndex is computed.
                        long _id_1 = cursor.getLong(0);
                        long nuc_id = cursor.getLong(1);
                        String title = cursor.getString(2);
                        String subtitle = cursor.getString(3);
                        String url = cursor.getString(4);
                        boolean read = cursor.getInt(5) == 1;
                        String related_keywords = cursor.getString(6);
                        String source = cursor.getString(7);
                        String source_url = cursor.getString(8);
                        long lastSeenAt = cursor.getLong(9);
                        String updated_at = cursor.getString(10);
                        String created_at = cursor.getString(11);
                        boolean bookmark = cursor.getInt(12) == 1;
                        int category = read ? 10 : (isWithinOneDay(created_at) ? 12 : 11);
                        String time = sf.format(new Date(lastSeenAt));

                        item = new FeedItem(_id_1, nuc_id, bookmark, title, subtitle, url, source, source_url, category, lastSeenAt, time, updated_at, created_at);
                        item.setTags(related_keywords);
                    }

                    cursor.close();
                }
                break;
        }

        return item;
    }

    public ArrayList getNewsPage(int page, long keyword_id) {
        // page is used as the row offset in 'limit page, 50', not as a page number: 0 returns the
        // 50 newest rows by date, 50 returns the next 50, and 1 would overlap the first call by 49
        // rows. Only rows of this keyword_id, stored in nuc_id, that are not soft-deleted are
        // returned.
        SimpleDateFormat sf = (SimpleDateFormat) formatHolder.get();
        String sql = "select _id, nation, title, subtitle, url, read, related_keywords, source, source_url, date, updated_at, created_at, bookmark from news where nuc_id = "
                + keyword_id + " and deleted = 0 order by date desc limit " + page + ", 50;";

        SQLiteDatabase db = this.helper.getReadableDatabase();
        Cursor cursor = db.rawQuery(sql, null);
        ArrayList<FeedItem> rs = new ArrayList<>();

        if (cursor != null) {
            if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                do {
                    long _id = cursor.getInt(0);
                    String nation = cursor.getString(1);
                    // sortIndex uses the keyword_id argument, the same for every row, so within
                    // one call it only separates 'current' rows (99999999) from the rest (99999999
                    // minus keyword_id).
                    long sortIndex = 99999999L - (nation.equals("current") ? 0 : keyword_id);
                    String title = cursor.getString(2);
                    String subtitle = cursor.getString(3);
                    String url = cursor.getString(4);
                    boolean read = cursor.getInt(5) == 1;
                    String related_keywords = cursor.getString(6);
                    String source = cursor.getString(7);
                    String source_url = cursor.getString(8);
                    long lastSeenAt = cursor.getLong(9);
                    String updated_at = cursor.getString(10);
                    String created_at = cursor.getString(11);
                    boolean bookmark = cursor.getInt(12) == 1;
                    // Read takes precedence over age: the category is 10 when read, 12 when unread
                    // and isWithinOneDay(created_at) holds, and 11 otherwise.
                    int category = read ? 10 : (isWithinOneDay(created_at) ? 12 : 11);
                    String time = sf.format(new Date(lastSeenAt));

                    FeedItem item = new FeedItem(_id, nation, bookmark, sortIndex, title, subtitle, url, source, source_url, category, lastSeenAt, time, updated_at, created_at);
                    item.setTags(related_keywords);
                    rs.add(item);
                } while (cursor.moveToNext());
            }

            cursor.close();
        }

        return rs;
    }

    public ArrayList getContentsPage(long keyword_id, int page, int sort) {
        // sort 0 orders by the article's date column and any other value by created_at, the time
        // the row was stored; both run descending, and page is a row offset as in getNewsPage.
        SimpleDateFormat sf = (SimpleDateFormat) formatHolder.get();
        String s = sort == 0 ? "date" : "created_at";
        String q = "select _id, title, subtitle, url, read, related_keywords, source, source_url, date, updated_at, created_at, bookmark from contents where deleted = 0 and keyword_id = "
                + keyword_id + " order by " + s + " desc limit " + page + ", 50;";

        SQLiteDatabase db = this.helper.getReadableDatabase();
        Cursor c = db.rawQuery(q, null);
        ArrayList<FeedItem> rs = new ArrayList<>();

        if (c != null) {
            if (c.getCount() > 0 && c.moveToFirst()) {
                do {
                    long _id = c.getInt(0);
                    String title = c.getString(1);
                    String subtitle = c.getString(2);
                    String url = c.getString(3);
                    boolean read = c.getInt(4) == 1;
                    String related_keywords = c.getString(5);
                    String source = c.getString(6);
                    String source_url = c.getString(7);
                    long lastSeenAt = c.getLong(8);
                    String updated_at = c.getString(9);
                    String created_at = c.getString(10);
                    boolean bookmark = c.getInt(11) == 1;
                    int category = read ? 10 : (isWithinOneDay(created_at) ? 12 : 11);
                    String time = sf.format(new Date(lastSeenAt));

                    // This FeedItem constructor takes keyword_id as its second argument and has no
                    // nation or sortIndex argument, unlike the one getNewsPage uses.
                    FeedItem item = new FeedItem(_id, keyword_id, bookmark, title, subtitle, url, source, source_url, category, lastSeenAt, time, updated_at, created_at);
                    item.setTags(related_keywords);
                    rs.add(item);
                } while (c.moveToNext());
            }

            c.close();
        }

        return rs;
    }

    public CountryInfo getUpdateCheck(long id) {
        // Looks up one update_check row by _id and returns a fixed fallback instead of null when
        // there is none, so callers always get a CountryInfo. Example: a row with id 3 and nation
        // KR gives sortIndex 99999997 and the resource from countryToResId for KR.
        SQLiteDatabase db = this.helper.getReadableDatabase();
        Cursor cursor = db.rawQuery("select name, nation, url, date from update_check where _id = " + id + ";", null);
        CountryInfo rs = null;

        if (cursor != null) {
            if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                String name = cursor.getString(0);
                String nation = cursor.getString(1);
                long sortIndex = 99999999L - (nation.equals("current") ? 0 : id);
                String url = cursor.getString(2);
                long date = cursor.getLong(3);

                CountryInfo item = new CountryInfo(id, sortIndex, nation, countryToResId(nation), url);
                rs = item;
            }

            cursor.close();
        }

        // The fallback has id 1, sortIndex 99999999, nation 'current', R.string.nation_current as
        // the resource argument and the default RSS address, so it sorts like any stored 'current'
        // row.
        if (rs == null) {
            CountryInfo item = new CountryInfo(1,
                    99999999L, "current", R.string.nation_current, "https://news.google.com/rss");
            rs = item;
        }

        return rs;
    }

    public CountryInfo getGoogleUpdateCheck(String nation) {
        // Finds the first google row for this nation and falls back exactly as getUpdateCheck does
        // when none matches; insertUpdateCheck refuses a second row with the same name and nation,
        // so there is normally only one candidate.
        SQLiteDatabase db = this.helper.getReadableDatabase();
        Cursor cursor = db.rawQuery("select _id, url, date from update_check where name = 'google' and nation = ? limit 1;",
                new String[]{ String.valueOf(nation) });
        CountryInfo rs = null;

        if (cursor != null) {
            if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                long _id = cursor.getLong(0);
                long sortIndex = 99999999L - (nation.equals("current") ? 0 : _id);
                int icon_res = countryToResId(nation);
                String url = cursor.getString(1);
                long date = cursor.getLong(2);

                CountryInfo item = new CountryInfo(_id, sortIndex, nation, icon_res, url);
                rs = item;
            }

            cursor.close();
        }

        if (rs == null) {
            CountryInfo item = new CountryInfo(1, 99999999L, "current", R.string.nation_current, "https://news.google.com/rss");
            rs = item;
        }

        return rs;
    }

    public ArrayList getGoogleUpdateChecks() {
        // Returns every google row as CountryInfo with its sortIndex; unlike the single-row
        // lookups, an empty table yields an empty list and no fallback entry.
        ArrayList<CountryInfo> rs = new ArrayList<>();
        SQLiteDatabase db = this.helper.getReadableDatabase();
        Cursor cursor = db.rawQuery("select _id, nation, url, date from update_check where name = 'google';", null);

        if (cursor != null) {
            if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                do {
                    long _id = cursor.getLong(0);
                    String nation = cursor.getString(1);
                    long sortIndex = 99999999L - (nation.equals("current") ? 0 : _id);
                    String url = cursor.getString(2);
                    long date = cursor.getLong(3);

                    CountryInfo item = new CountryInfo(_id, sortIndex, nation, countryToResId(nation), url);
                    rs.add(item);
                } while (cursor.moveToNext());
            }

            cursor.close();
        }

        return rs;
    }

    public long getWidgetUrl(int widget_id) {
        // Returns -1 both for widget_id -1, which skips the query, and for a widget with no stored
        // row; otherwise it returns the url value of the first matching row.
        long rs = -1;
        if (widget_id != -1) {
            SQLiteDatabase db = this.helper.getReadableDatabase();
            Cursor c = db.rawQuery("select url from widget_keyword where widget_id = " + widget_id + " limit 1;", null);

            if (c != null) {
                if (c.getCount() > 0 && c.moveToFirst()) {
                    rs = c.getLong(0);
                }

                c.close();
            }
        }

        return rs;
    }

    public int[] getWidgetIds() {
        // Returns null, not an empty array, when widget_keyword has no rows, so callers must test
        // for null; otherwise the array has one slot per row, in cursor order.
        int[] widgetIds = null;
        SQLiteDatabase db = this.helper.getReadableDatabase();
        Cursor c = db.rawQuery("select widget_id from widget_keyword;", null);

        if (c != null) {
            if (c.getCount() > 0 && c.moveToFirst()) {
                widgetIds = new int[c.getCount()];
                int i = 0;

                do {
                    widgetIds[i++] = c.getInt(0);
                } while (c.moveToNext());
            }

            c.close();
        }

        return widgetIds;
    }

    public ArrayList getTrends(String country, long standard) {
        // Builds a mixed raw list of DateItem headers and ItemCollection rows for one country,
        // limited to dates at or after standard; a null country returns an empty list without a
        // query.
        ArrayList result = new ArrayList();

        if (country == null)
            return result;

        // standard is a long, so concatenating it adds only digits to the SQL, while country is
        // bound as a parameter.
        String query = "select _id, keyword, traffic, date, picture_url, news from trends where country = ? and date >= " + standard + ";";

        SQLiteDatabase db = this.helper.getReadableDatabase();
        Cursor cursor = db.rawQuery(query, new String[]{ country });

        if (cursor != null) {
            if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                // A new formatter per call, in the default locale and time zone, so one timestamp
                // can fall on different days on devices in different zones.
                SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                // With no order by, headers follow the row order SQLite returns. A header is added
                // when a row's yyyy-MM-dd string has not been seen, and index restarts there.
                // Example: rows on days A, A, B give [A header, trend 1, trend 2, B header, trend
                // 1]; rows on days A, B, A give the last trend the number 2, continuing B's count,
                // because day A is already in dates.
                int index = 0;
                ArrayList<String> dates = new ArrayList<>();

                do {
                    long _id = cursor.getLong(0);
                    String keyword = cursor.getString(1);
                    int traffic = cursor.getInt(2);
                    long date = cursor.getLong(3);
                    String picture_url = cursor.getString(4);
                    String json = cursor.getString(5);
                    String dateStr = sf.format(new Date(date));

                    // 날짜가 바뀌면 날짜 구분 항목 추가
                    if (!dates.contains(dateStr)) {
                        dates.add(dateStr);

                        DateItem dateItem = new DateItem();
                        // The header carries the timestamp of the first row seen for that day.
                        dateItem.timestamp = date;
                        result.add(dateItem);
                        index = 0;
                    }

                    // JsonParser.parseString turns the news text written by insertTrend back into
                    // a JSON tree; text that is not valid JSON makes it throw, which ends the
                    // whole call.
                    ItemCollection trend = new ItemCollection(country, keyword, traffic, date, picture_url, JsonParser.parseString(json));
                    // lastUpdated receives the row _id, and index is the 1-based position in the
                    // current day's run.
                    trend.lastUpdated = _id;
                    trend.index = ++index;

                    result.add(trend);
                } while (cursor.moveToNext());
            }

            cursor.close();
        }

        return result;
    }

    public ArrayList getTrendKeywords(String country, long standard) {
        // Returns only the keyword text of the rows getTrends would list for the same country and
        // standard, with no date headers; a null country returns an empty list.
        ArrayList result = new ArrayList();

        if (country == null)
            return result;

        SQLiteDatabase db = this.helper.getReadableDatabase();
        Cursor cursor = db.rawQuery("select keyword from trends where country = ? and date >= " + standard + ";", new String[]{ country });

        if (cursor != null) {
            if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                do {
                    result.add(cursor.getString(0));
                } while (cursor.moveToNext());
            }

            cursor.close();
        }

        return result;
    }

    // ----------------------------------------------- 조회 -----------------------------------------------

    public boolean existsKeyword(long id) {
        // Counts keyword rows with this _id; updateKeywordDate uses it, so a missing keyword is
        // skipped instead of updated.
        SQLiteDatabase db = this.helper.getReadableDatabase();
        Cursor cursor = db.rawQuery("select * from keyword where _id = " + id + ";", null);
        boolean result = cursor.getCount() == 0 ? false : true;
        cursor.close();
        return result;
    }

    /**
     * 언어 쌍 id 가져오기 (없으면 저장)
     */
    public long getOrInsertLangPair(String sLang, String dLang) {
        // Returns the _id of the stored (source, dest) pair, inserting it first when absent, or -1
        // when either code is null or only whitespace. Example: the first call with en and ko
        // inserts a row and returns its new _id, and later calls find that row and return the same
        // value. If the insert fails, SQLiteDatabase.insert also returns -1.
        long id = -1;

        if (sLang == null)
            return id;

        // 공백만 있는 언어 코드는 무시
        boolean sLangHasText = false;
        // Stepping by Character.charCount keeps the loop on code point boundaries, so a character
        // outside the basic plane is tested once as a whole; one non-whitespace code point is
        // enough to accept the code.
        for (int i = 0; i < sLang.length(); i += Character.charCount(sLang.codePointAt(i))) {
            if (!Character.isWhitespace(sLang.codePointAt(i))) {
                sLangHasText = true;
                break;
            }
        }

        if (!sLangHasText)
            return id;

        if (dLang == null)
            return id;

        boolean dLangHasText = false;
        for (int i = 0; i < dLang.length(); i += Character.charCount(dLang.codePointAt(i))) {
            if (!Character.isWhitespace(dLang.codePointAt(i))) {
                dLangHasText = true;
                break;
            }
        }

        if (!dLangHasText)
            return id;

        SQLiteDatabase db = this.helper.getReadableDatabase();
        Cursor cursor = db.rawQuery("select _id from vc_lang_table where source_lang_code = ? and dest_lang_code = ? limit 1;",
                new String[]{ sLang, dLang });

        if (cursor != null) {
            // The getCount() > 0 && moveToFirst() guard means an empty result leaves id at -1,
            // which leads to the insert below.
            id = (cursor.getCount() > 0 && cursor.moveToFirst()) ? cursor.getLong(0) : -1;
            cursor.close();
        }

        // vc_lang_table has no unique constraint on the pair, so this lookup is the only check
        // against storing the same pair twice.
        if (id == -1) {
            SQLiteDatabase _db = this.helper.getWritableDatabase();
            ContentValues cv = new ContentValues();
            cv.put("source_lang_code", sLang);
            cv.put("dest_lang_code", dLang);
            id = _db.insert("vc_lang_table", null, cv);
        }

        return id;
    }

    /**
     * 번역 한 단어 가져오기
     */
    public VocabularyEntry getTranslation(String sourceM, long vcCtId) {
        // Returns null for a null, empty or whitespace-only word and when no row matches. The
        // lookup uses the word lowered with the default locale, so only rows whose source was
        // stored in lower case can match; saveTranslation writes model.dmodel as it is given.
        if (sourceM == null)
            return null;

        // 공백만 있는 단어는 무시
        boolean hasText = false;
        for (int i = 0; i < sourceM.length(); i += Character.charCount(sourceM.codePointAt(i))) {
            if (!Character.isWhitespace(sourceM.codePointAt(i))) {
                hasText = true;
                break;
            }
        }

        if (!hasText)
            return null;

        VocabularyEntry model = null;
        String lc = sourceM.toLowerCase();

        SQLiteDatabase db = this.helper.getReadableDatabase();
        Cursor cursor = db.rawQuery("select dest, dest_m, source_example, dest_example, star, created_at from vc_table where vc_ct_id = ? and source = ? limit 1;",
                new String[]{ String.valueOf(vcCtId), lc });

        if (cursor != null) {
            if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                String destM = cursor.getString(0);
                String dest_m = cursor.getString(1);
                String source_example = cursor.getString(2);
                String dest_example = cursor.getString(3);
                boolean star = cursor.getInt(4) == 1;
                long createdAt = cursor.getLong(5);

                // The returned entry carries the lowered word rather than the caller's spelling,
                // and star is true only for a stored 1.
                model = new VocabularyEntry(vcCtId, lc, destM, dest_m, source_example, dest_example, star);
            }

            cursor.close();
        }

        return model;
    }

    // ----------------------------------------------- 삭제 -----------------------------------------------

    public void deleteById(long id) {
        // Type 2 and types with no case do a soft delete: deleted becomes 1 and the text fields
        // are blanked, but the row keeps its url and date. getArticle and the page queries then
        // skip it, while insertArticles still matches its url against an incoming item of the same
        // date and refuses to store it again. Type 4 removes one history row by _id, type 5
        // removes every word_cnt row whose parent_id equals id, and type 7 removes the keyword
        // unless id is -1.
        switch (type) {
            case 2: {
                SQLiteDatabase db = this.helper.getWritableDatabase();
                ContentValues cv = new ContentValues();
                cv.put("deleted", 1);
                cv.put("title", "");
                cv.put("subtitle", "");
                cv.put("related_keywords", "");
                db.update("contents", cv, "_id = ?", new String[]{ String.valueOf(id) });
                return;
            }
            case 4:
                this.helper.getWritableDatabase().delete("history", "_id = ?", new String[]{ String.valueOf(id) });
                return;
            case 5:
                this.helper.getWritableDatabase().delete("word_cnt", "parent_id = ?", new String[]{ String.valueOf(id) });
                return;
            case 7:
                if (id != -1) {
                    this.helper.getWritableDatabase().execSQL("delete from keyword where _id = " + id + ";");
                }
                return;
            default: {
                SQLiteDatabase db = this.helper.getWritableDatabase();
                ContentValues cv = new ContentValues();
                cv.put("deleted", 1);
                cv.put("title", "");
                cv.put("subtitle", "");
                cv.put("related_keywords", "");
                db.update("news", cv, "_id = ?", new String[]{ String.valueOf(id) });
                return;
            }
        }
    }

    public void deleteByNation(String nation) {
        // Type 10 removes every news row for the nation, and any other type removes the
        // update_check rows for it, google or not.
        switch (type) {
            case 10:
                helper.getWritableDatabase().delete("news", "nation = ?", new String[]{ nation });
                return;
            default:
                helper.getWritableDatabase().delete("update_check", "nation = ?", new String[]{ nation });
                return;
        }
    }

    public void deleteOld() {
        // Types 2, 4, 8, 10 and 11 delete rows whose created_at text sorts at or before the
        // getThirtyDaysAgo() value. The comparison is textual, so it follows time order only while
        // both sides use the zero-padded 'YYYY-MM-DD HH:MM:SS' layout of the column defaults. Any
        // other type, 1 included, prunes trends by their numeric date.
        switch (type) {
            case 2:
                helper.getWritableDatabase().delete("contents", "created_at <= ?", new String[]{ getThirtyDaysAgo() });
                return;
            case 4:
                helper.getWritableDatabase().delete("history", "created_at <= ?", new String[]{ getThirtyDaysAgo() });
                return;
            case 8:
                helper.getWritableDatabase().delete("morning_news", "created_at <= ?", new String[]{ getThirtyDaysAgo() });
                return;
            case 10:
                helper.getWritableDatabase().delete("news", "created_at <= ?", new String[]{ getThirtyDaysAgo() });
                return;
            case 11:
                helper.getWritableDatabase().delete("update_check", "created_at <= ?", new String[]{ getThirtyDaysAgo() });
                return;
            default: {
                // 5일 지난 트렌드 삭제
                long standard = Calendar.getInstance().getTimeInMillis() - 432000000L;
                helper.getWritableDatabase().delete("trends", "date <= " + standard, null);
                return;
            }
        }
    }

    public void deleteWidgetKeyword(int id) {
        // Skips -1 and widgets with no stored row; otherwise it removes every row for that
        // widget_id.
        if (id != -1 && existsWidgetKeyword(id)) {
            SQLiteDatabase db = this.helper.getWritableDatabase();
            db.delete("widget_keyword", "widget_id=?",
                    new String[]{String.valueOf(id)});
        }
    }

    // ----------------------------------------------- 업데이트 -----------------------------------------------

    public void updateGoogleCheckDate(long time, String nation) {
        // Only updates existing rows: when no google row exists for the nation, nothing changes
        // and none is created, so insertUpdateCheck must have added it first. Every matching row
        // gets the new date.
        boolean has = false;
        SQLiteDatabase db = this.helper.getReadableDatabase();
        Cursor cursor = db.rawQuery("select * from update_check where name = 'google' and nation = ?;",
                new String[]{ String.valueOf(nation) });
        has = cursor.getCount() == 0 ? false : true;
        cursor.close();

        if (has) {
            SQLiteDatabase _db = this.helper.getWritableDatabase();
            ContentValues cv = new ContentValues();
            cv.put("date", time);
            _db.update("update_check", cv,
                    "name = ? and nation = ?",
                    new String[]{ "google", nation });
        }
    }

    public void updateKeywordDate(long id, long date) {
        // The date written here is what getKeywords and getKeyword later return for the keyword;
        // an id with no row is skipped.
        if (existsKeyword(id)) {
            SQLiteDatabase db = this.helper.getWritableDatabase();
            ContentValues cv = new ContentValues();
            cv.put("date", date);
            db.update("keyword", cv, "_id = ?", new String[]{ String.valueOf(id) });
        }
    }

    public void updateNationState(String nation_code, boolean state) {
        // Updates without a check, so an unknown nation_code changes zero rows and nothing is
        // inserted; insertNationState must have added the code first. getNatoinStates reads
        // enabled back as true only for 1.
        SQLiteDatabase db = this.helper.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("enabled", state);
        db.update("news_country_state_table", cv,
                "nation_code = ?", new String[] {nation_code});
    }

    public void setRead(boolean read, long id) {
        // Type 3 writes the flag into event.activate, so read here means active, and it does so
        // without an existence check. Types 2 and 8 and the default update only after finding the
        // row, and a soft-deleted contents or news row still counts as found.
        switch (type) {
            case 2:
                if (existsContent(id)) {
                    SQLiteDatabase db = this.helper.getWritableDatabase();
                    ContentValues cv = new ContentValues();
                    cv.put("read", read ? 1 : 0);
                    db.update("contents", cv, "_id = ?", new String[]{ String.valueOf(id) });
                }
                return;
            case 3: {
                ContentValues cv = new ContentValues();
                cv.put("activate", read);
                this.helper.getWritableDatabase().update("event", cv, "_id = ?", new String[]{ String.valueOf(id) });
                return;
            }
            case 8: {
                Cursor cursor = this.helper.getReadableDatabase().rawQuery("select * from morning_news where _id = " + id + ";", null);
                boolean exists = cursor.getCount() != 0;
                cursor.close();

                if (exists) {
                    SQLiteDatabase db = this.helper.getWritableDatabase();
                    ContentValues cv = new ContentValues();
                    cv.put("read", read ? 1 : 0);
                    db.update("morning_news", cv, "_id = ?", new String[]{ String.valueOf(id) });
                }
                return;
            }
            default:
                if (existsNews(id)) {
                    SQLiteDatabase db = this.helper.getWritableDatabase();
                    ContentValues cv = new ContentValues();
                    cv.put("read", read ? 1 : 0);
                    db.update("news", cv, "_id = ?", new String[]{ String.valueOf(id) });
                }
                return;
        }
    }

    public void setBookmark(boolean bookmark, long id) {
        // Sets bookmark to 1 or 0 on a contents row for type 2 and on a news row for any other
        // type; only the flag changes, and the bookmark table is filled separately by
        // insertBookmark.
        switch (type) {
            case 2:
                if (existsContent(id)) {
                    SQLiteDatabase db = this.helper.getWritableDatabase();
                    ContentValues cv = new ContentValues();
                    cv.put("bookmark", bookmark ? 1 : 0);
                    db.update("contents", cv, "_id = ?", new String[]{ String.valueOf(id) });
                }
                return;
            default:
                if (existsNews(id)) {
                    SQLiteDatabase db = this.helper.getWritableDatabase();
                    ContentValues cv = new ContentValues();
                    cv.put("bookmark", bookmark ? 1 : 0);
                    db.update("news", cv, "_id = ?", new String[]{ String.valueOf(id) });
                }
                return;
        }
    }

    public void saveWidgetKeyword(int widget_id, long url) {
        // Stores one url value per widget: inserts when the widget has no row, otherwise
        // overwrites that row's url, and ignores widget_id -1.
        if (widget_id != -1) {
            boolean exist = existsWidgetKeyword(widget_id);

            if (!exist) {
                if (widget_id != -1 && !existsWidgetKeyword(widget_id)) {
                    SQLiteDatabase db = this.helper.getReadableDatabase();
                    ContentValues cv = new ContentValues();
                    cv.put("widget_id", widget_id);
                    cv.put("url", url);
                    db.insert("widget_keyword", null, cv);
                }
            } else {
                if (widget_id != -1 && existsWidgetKeyword(widget_id)) {
                    SQLiteDatabase db = this.helper.getWritableDatabase();
                    ContentValues cv = new ContentValues();
                    cv.put("url", url);
                    db.update("widget_keyword", cv,
                            "widget_id = ?", new String[] { String.valueOf(widget_id) });
                }
            }
        }
    }

    // ----------------------------------------------- Insert -----------------------------------------------

    public long insertKeyword(int alarm_minutes, String name, String nation, String target_url_title, String target_url, boolean alarm_enable) {
        // The name is the only uniqueness test, so a second keyword with the same name returns -2
        // whatever its nation. Otherwise the result is the new row id, or -1 if the insert fails.
        // date is not set, so the row keeps NULL there until updateKeywordDate writes one.
        Cursor cursor = helper.getReadableDatabase().rawQuery("select * from keyword where name = ?;", new String[]{ String.valueOf(name) });
        boolean exists = cursor.getCount() != 0;
        cursor.close();

        if (!exists) {
            SQLiteDatabase _db = helper.getReadableDatabase();
            ContentValues cv = new ContentValues();
            cv.put("name", name);
            cv.put("nation", nation);
            cv.put("target_url_title", target_url_title);
            cv.put("target_url", target_url);
            cv.put("alarm_minutes", alarm_minutes);
            cv.put("alarm_enable", alarm_enable ? 1 : 0);
            return _db.insert("keyword", null, cv);
        }

        return -2;
    }

    /**
     * 아침 뉴스 테이블에서는 name 이 국가, nation 이 제목
     */
    public long insertUpdateCheck(String name, String nation, String url) {
        // Type 8 writes a morning_news row, mapping name to country and nation to title; any other
        // type writes update_check. Both return -2 when their existence check finds a match and
        // otherwise the insert's row id; for type 8 a CONFLICT_IGNORE insert that still hits the
        // unique url returns -1 instead.
        long result = -2;

        switch (type) {
            case 8:
                if (!existsMorningNews(url)) {
                    SQLiteDatabase _db = helper.getReadableDatabase();
                    ContentValues cv = new ContentValues();
                    cv.put("country", name);
                    cv.put("title", nation);
                    cv.put("url", url);
                    result = _db.insertWithOnConflict("morning_news", null, cv, SQLiteDatabase.CONFLICT_IGNORE);
                }
                return result;
            default: {
                Cursor cursor = helper.getReadableDatabase().rawQuery("select * from update_check where name = ? and nation = ?;",
                        new String[]{ String.valueOf(name), String.valueOf(nation) });
                boolean exists = cursor.getCount() != 0;
                cursor.close();

                if (!exists) {
                    SQLiteDatabase _db = helper.getReadableDatabase();
                    ContentValues cv = new ContentValues();
                    cv.put("name", name);
                    cv.put("nation", nation);
                    cv.put("url", url);
                    // updated_at is set to the number 0, replacing the local-time default the
                    // column would otherwise get.
                    cv.put("updated_at", 0);
                    result = _db.insert("update_check", null, cv);
                }
                return result;
            }
        }
    }

    public void insertHistory(int parent_type, long parent_id) {
        // A repeated (parent_type, parent_id) is ignored through history_index, so created_at
        // keeps the time of the first insert and deleteOld ages the row from then.
        ContentValues cv = new ContentValues();
        cv.put("parent_type", parent_type);
        cv.put("parent_id", parent_id);
        helper.getWritableDatabase().insertWithOnConflict("history", null, cv, SQLiteDatabase.CONFLICT_IGNORE);
    }

    public void insertNationState(String nation_code, boolean state) {
        // Inserts without a check; a code already present breaks unique(nation_code), which
        // SQLiteDatabase.insert reports by returning -1, and that result is discarded here.
        SQLiteDatabase db = this.helper.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("nation_code", nation_code);
        cv.put("enabled", state);
        db.insert("news_country_state_table", null, cv);
    }

    public void insertSearchSite(String name, String url) {
        // Skips a url that is already stored, whatever its name; every row added here gets is_fix
        // 1, which getSearchSites turns into true.
        Cursor cursor = helper.getReadableDatabase().rawQuery("select * from search_site where url = ?;", new String[]{ String.valueOf(url) });
        boolean exists = cursor.getCount() != 0;
        cursor.close();

        if (!exists) {
            SQLiteDatabase _db = helper.getReadableDatabase();
            ContentValues cv = new ContentValues();
            cv.put("name", name);
            cv.put("url", url);
            cv.put("is_fix", 1);
            _db.insert("search_site", null, cv);
        }
    }

    /**
     * Copies ItemCollection fields into trend columns: title to country, summary to keyword,
     * duration to traffic, link to picture_url and timestamp to date. The only unique key is the
     * autoincrement _id, which is not supplied, so CONFLICT_REPLACE finds no row to replace and
     * each call adds one.
     */
    public void insertTrend(ItemCollection trend) {
        SQLiteDatabase db = this.helper.getReadableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("country", trend.title);
        cv.put("keyword", trend.summary);
        cv.put("traffic", trend.duration);
        cv.put("picture_url", trend.link);
        // news is stored as text via toString and read back with JsonParser.parseString in getTrends.
        // Both sides must agree on the format.
        cv.put("news", trend.source.toString());
        cv.put("date", trend.timestamp);
        db.insertWithOnConflict("trends", null, cv, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * 이미 저장된 기사를 제외하고 저장
     * @return 마지막 저장 이후 새로 들어온 기사 수
     */
    public int insertArticles(long parent_id, ArrayList list) {
        // Type 2 works on contents with parent_id stored as keyword_id, and any other type on news
        // with parent_id stored as nuc_id. list must hold only FeedItem objects and is changed in
        // place: matches are removed, and it is empty when the method returns. Incoming items are
        // not compared with one another, so two equal items in list are both inserted.
        switch (type) {
            case 2: {
                HashMap<Long, ArrayList<String[]>> saved = new HashMap<>();
                // Groups up to 300 of this parent's newest rows by their exact date, each date
                // holding [title, url] pairs; a stored row older than those 300 is not consulted,
                // so an item matching only that row is stored again.
                Cursor cursor = helper.getReadableDatabase().rawQuery("select title, url, date from contents where keyword_id=" + parent_id + " order by date desc limit 300;", null);
                long latest;

                if (cursor != null) {
                    if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                        latest = 0;

                        do {
                            long date = cursor.getLong(2);
                            String title = cursor.getString(0);
                            String url = cursor.getString(1);

                            // Rows arrive newest first, so the first date read is the largest
                            // stored date and becomes latest.
                            if (latest == 0) {
                                latest = date;
                            }

                            if (!saved.containsKey(date)) {
                                saved.put(date, new ArrayList<>());
                            }

                            saved.get(date).add(new String[]{ title, url });
                        } while (cursor.moveToNext());
                    } else {
                        latest = 0;
                    }

                    cursor.close();
                } else {
                    latest = 0;
                }

                // 제목이나 주소가 같은 기사는 제외
                int size = list.size();
                // An item is compared only with stored rows of exactly the same date and is
                // dropped when its title or its url equals one of them. Example: with a stored (A,
                // u1) at 1000, incoming (A, u2, 1000) and (B, u1, 1000) are dropped, while (A, u1,
                // 999) is kept because its date differs. After a removal, i and size step back so
                // the item that moved into slot i is still checked.
                for (int i = 0; i < size; i++) {
                    FeedItem item = (FeedItem) list.get(i);

                    if (saved.containsKey(item.date)) {
                        for (String[] row : saved.get(item.date)) {
                            if (!item.title.equals(row[0]) && !item.url.equals(row[1])) {
                                continue;
                            }

                            list.remove(i);
                            size--;
                            i--;
                            break;
                        }
                    }
                }

                saved.clear();
                int count;

                if (!list.isEmpty()) {
                    SQLiteDatabase _db = helper.getWritableDatabase();
                    // All inserts share one transaction, committed by setTransactionSuccessful
                    // before endTransaction; without that call endTransaction would roll back
                    // every insert of this batch.
                    _db.beginTransaction();
                    count = 0;

                    for (Object o : list) {
                        FeedItem item = (FeedItem) o;

                        // count covers items strictly newer than latest. Example: latest 1000 and
                        // kept items dated 900, 1000 and 1200 give 1; with no stored rows latest
                        // is 0, so every kept item with a positive date counts.
                        if (item.date > latest) {
                            count++;
                        }

                        ContentValues cv = new ContentValues();
                        cv.put("keyword_id", parent_id);
                        cv.put("title", item.title);
                        cv.put("subtitle", item.subtitle);
                        cv.put("url", item.url);
                        cv.put("related_keywords", "");
                        cv.put("source", item.source);
                        cv.put("source_url", item.sourceUrl);
                        cv.put("date", item.date);
                        _db.insertWithOnConflict("contents", null, cv, SQLiteDatabase.CONFLICT_IGNORE);
                    }

                    _db.setTransactionSuccessful();
                    _db.endTransaction();
                } else {
                    count = 0;
                }

                // The caller's list is emptied here, so a caller that needs the items afterwards
                // must copy them before the call.
                list.clear();
                return count;
            }
            default: {
                HashMap<Long, ArrayList<String[]>> saved = new HashMap<>();
                Cursor cursor = helper.getReadableDatabase().rawQuery("select title, url, date from news where nuc_id=" + parent_id + " order by date desc limit 300;", null);
                long latest;

                if (cursor != null) {
                    if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                        // The news branch takes latest straight from the first, newest row, the
                        // same value the contents branch picks up on its first loop pass.
                        latest = cursor.getLong(2);

                        do {
                            long date = cursor.getLong(2);
                            String title = cursor.getString(0);
                            String url = cursor.getString(1);

                            if (!saved.containsKey(date)) {
                                saved.put(date, new ArrayList<>());
                            }

                            saved.get(date).add(new String[]{ title, url });
                        } while (cursor.moveToNext());
                    } else {
                        latest = 0;
                    }

                    cursor.close();
                } else {
                    latest = 0;
                }

                // 제목이나 주소가 같은 기사는 제외
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    FeedItem item = (FeedItem) list.get(i);

                    if (saved.containsKey(item.date)) {
                        for (String[] row : saved.get(item.date)) {
                            if (!item.title.equals(row[0]) && !item.url.equals(row[1])) {
                                continue;
                            }

                            list.remove(i);
                            size--;
                            i--;
                            break;
                        }
                    }
                }

                saved.clear();
                int count;

                if (!list.isEmpty()) {
                    SQLiteDatabase _db = helper.getWritableDatabase();
                    _db.beginTransaction();
                    count = 0;

                    for (Object o : list) {
                        FeedItem item = (FeedItem) o;

                        if (item.date > latest) {
                            count++;
                        }

                        ContentValues cv = new ContentValues();
                        cv.put("nation", item.nation);
                        cv.put("nuc_id", parent_id);
                        cv.put("title", item.title);
                        cv.put("subtitle", item.subtitle);
                        cv.put("url", item.url);
                        cv.put("related_keywords", "");
                        cv.put("source", item.source);
                        cv.put("source_url", item.sourceUrl);
                        cv.put("date", item.date);
                        // Unlike the contents branch, this is a plain insert and also stores each
                        // item's nation, which getNewsPage and getArticle read back for sortIndex.
                        _db.insert("news", null, cv);
                    }

                    _db.setTransactionSuccessful();
                    _db.endTransaction();
                } else {
                    count = 0;
                }

                list.clear();
                return count;
            }
        }
    }

    public void insertBookmark(FeedItem item, int type) {
        // The bookmark's parent_id is item.id. The duplicate check matches parent_id, the title
        // and the url in either scheme.
        long parent_id = item.id;
        // The method's type parameter hides the type field and is what goes into the bookmark
        // row's type column. These three strings are the bind values for the title and the two
        // scheme forms of the url, built by the same stripping that existsBookmark does.
        String[] parentIds = new String[] {
                item.title,
                "http://" + item.url.replaceFirst("http(s)?://", ""),
                "https://" + item.url.replaceFirst("http(s)?://", "")
        };

        SQLiteDatabase db = this.helper.getReadableDatabase();
        Cursor cursor = db.rawQuery("select * from bookmark where parent_id = " + parent_id +
                        " and title = ? and (url = ? or url = ?);", parentIds);

        int count = cursor.getCount();
        boolean exists = count == 0 ? false : true;
        cursor.close();

        if (!exists) {
            SQLiteDatabase _db = this.helper.getReadableDatabase();

            ContentValues cv = new ContentValues();
            cv.put("parent_id", item.id);
            cv.put("nation", item.nation);
            cv.put("title", item.title);
            cv.put("subtitle", item.subtitle);
            cv.put("url", item.url);
            // joinTags gives the text stored in related_keywords; the news and contents readers
            // hand that column to setTags.
            String related_keywords = item.joinTags();
            cv.put("related_keywords", related_keywords);

            cv.put("source", item.source);
            cv.put("source_url", item.sourceUrl);
            cv.put("date", item.date);
            // read becomes 1 only when readState is 10, and 0 for every other value.
            cv.put("read", item.readState == 10 ? 1 : 0);

            // ### 선택항목
            if (item.updatedAt != null)
                cv.put("updated_at", item.updatedAt);

            // As with updatedAt above, a null createdAt leaves the column out, so the table's
            // local-time default fills it in at insert.
            if (item.createdAt != null)
                cv.put("created_at", item.createdAt);

            cv.put("type", type);
            _db.insert("bookmark", null, cv);
        }
    }

    /**
     * 번역 단어 저장
     */
    public void saveTranslation(VocabularyEntry model) {

        // Upserts one translation keyed by (vcCtId, model.dmodel), the table's primary key. An
        // existing row gets new dest_m, examples and star but keeps its dest, while a new row
        // takes every field, with model.md as dest. The source is stored exactly as given, while
        // getTranslation looks it up lowercased.
        SQLiteDatabase db = this.helper.getReadableDatabase();
        Cursor cursor = db.rawQuery("select count(vc_ct_id) from vc_table where vc_ct_id = ? and source = ?;",
                new String[]{ String.valueOf(model.vcCtId), model.dmodel });

        String example_ = model.dexample;
        String _example = model.sexample;
        long vcCtId = model.vcCtId;

        if (cursor != null) {
            // count(...) returns one row even when nothing matches, so the decision rests on the
            // counted value, and a null cursor skips this branch and goes on to the insert.
            boolean exists = (cursor.getCount() > 0 && cursor.moveToFirst()) && (cursor.getLong(0) > 0);
            cursor.close();

            if (exists) {
                SQLiteDatabase _db = this.helper.getWritableDatabase();
                ContentValues cv = new ContentValues();
                cv.put("dest_m", model.ddmodel);
                cv.put("source_example", _example);
                cv.put("dest_example", example_);
                cv.put("star", model.star);
                _db.update("vc_table",
                        cv,
                        "vc_ct_id = " + vcCtId + " and source = ?",
                        new String[]{ model.dmodel });

                return;
            }
        }

        SQLiteDatabase _db = this.helper.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("vc_ct_id", vcCtId);
        cv.put("source", model.dmodel);
        cv.put("dest", model.md);
        cv.put("dest_m", model.ddmodel);
        cv.put("source_example", _example);
        cv.put("dest_example", example_);
        cv.put("star", model.star);
        // Reached when no row exists and also when the cursor was null; in the second case an
        // existing pair would clash with the primary key, and SQLiteDatabase.insert would return
        // -1 without adding a row.
        _db.insert("vc_table", null, cv);
    }
}
