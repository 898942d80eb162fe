/*
 * Opens the single SQLite database "news_follower" and owns one wrapper object per table. The
 * constructor builds the wrappers and shares one date format with DatabaseTable. For each table it
 * then compares a version number kept in the default SharedPreferences with a number written in
 * the code. On a mismatch it stores the new number first and then rebuilds the table or updates
 * its columns. After that it initializes a few tables and inserts a default setting row if none
 * exists. onCreate creates every table and onUpgrade drops and rebuilds every table.
 * general_block_word_table is defined by inline SQL repeated in three places. getInstance hands
 * out one shared instance.
 */
package newsdb;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.preference.PreferenceManager;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;

import com.galsalix.newsfollower.R;

import app.db.AppTable;
import app.db.BlockWordTable;
import app.db.DatabaseTable;
import app.db.SettingTable;

public final class NewsDatabase extends SQLiteOpenHelper {
    /**
     * Assigned only inside the synchronized getInstance; callers should go through it rather than
     * construct their own helper.
     */
    public static NewsDatabase instance;

    public final AppTable historyTable;
    public final AppTable contentsTable;
    public final AppTable searchSiteTable;
    public final AppTable newsTable;
    public final AppTable updateCheckTable;
    public final AppTable keywordTable;
    public final AppTable bookmarkTable;
    public final BlockWordTable blockWordTable;
    // 新聞熱搜
    public final AppTable trendTable;
    // 廣告主頁
    public final AppTable adSiteTable;
    // 簡單模式
    public final AppTable simpleModeTable;
    // 模式設定
    public final SettingTable settingTable;

    public final AppTable nationStateTable;
    public final AppTable morningNewsTable;
    public final AppTable voiceLanguageTable;
    public final AppTable voiceCommandTable;
    public final AppTable widgetTable;
    public final AppTable ignoreWordUrlTable;
    public final AppTable wordCountTable;
    //字典姓名
    public final SettingTable dictionaryTable;
    // Event位置Table
    public final AppTable eventTable;

    public NewsDatabase(Context context) {
        // The schema version passed to SQLiteOpenHelper stays 1. Changes to single tables are
        // tracked by the preference keys below instead, because raising this number would run
        // onUpgrade and wipe every table.
        super(context, "news_follower", null, 1);
        // Enabled before the constructor's first getWritableDatabase, so the connection opens with
        // write-ahead logging.
        setWriteAheadLoggingEnabled(true);
        // The pattern comes from the db_format string resource and uses the device's default
        // locale.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                context.getString(R.string.db_format), Locale.getDefault()
        );
        // Each of the eighteen AppTable wrappers gets a different integer from 0 to 17;
        // SettingTable uses its own 0 and 1.
        newsTable = new AppTable(this, 10);
        // 新聞熱搜
        DatabaseTable.setDateFormat(simpleDateFormat);
        trendTable = new AppTable(this, 14);
        nationStateTable = new AppTable(this, 9);
        // main key Table
        morningNewsTable = new AppTable(this, 8);
        voiceLanguageTable = new AppTable(this, 15);
        voiceCommandTable = new AppTable(this, 16);
        blockWordTable = new BlockWordTable(this);
        updateCheckTable = new AppTable(this, 11);
        DatabaseTable.setDateFormat(simpleDateFormat);
        keywordTable = new AppTable(this, 7);
        DatabaseTable.setDateFormat(simpleDateFormat);
        contentsTable = new AppTable(this, 2);
        DatabaseTable.setDateFormat(simpleDateFormat);
        bookmarkTable = new AppTable(this, 1);
        DatabaseTable.setDateFormat(simpleDateFormat);
        historyTable = new AppTable(this, 4);
        searchSiteTable = new AppTable(this, 12);
        settingTable = new SettingTable(this, 1);
        simpleModeTable = new AppTable(this, 13);
        adSiteTable = new AppTable(this, 0);
        widgetTable = new AppTable(this, 17);
        // 圖文快訊
        ignoreWordUrlTable = new AppTable(this, 6);
        // 圖文快訊
        wordCountTable = new AppTable(this, 5);
        //字典
        dictionaryTable = new SettingTable(this, 0);
        //事件位置
        eventTable = new AppTable(this, 3);
        // Check table version
        int newsTableVersion = getVersion(context, "newsTableVersion");
        // getVersion returns -1 for an unknown key, so a fresh install runs every block below.
        // Raising the number in a check, for example from 2 to 3, makes the next launch rebuild
        // that table once. The number is saved before the rebuild, so a rebuild that throws will
        // not be retried on the next start.
        if (newsTableVersion != 2) {
            saveVersion(2, context, "newsTableVersion");
            // On a fresh install, the first getWritableDatabase runs onCreate, and then this call
            // rebuilds the newly created table again.
            newsTable.recreate(getWritableDatabase());
        }
        int trendTableVersion = getVersion(context, "trendTV");
        if (trendTableVersion != 2) {
            saveVersion(2, context, "trendTV");
            trendTable.recreate(getWritableDatabase());
        }

        int newNTVersion = getVersion(context, "NTColumnChange");
        // The column change is tracked by its own key, separate from the rebuild key. On a fresh
        // install, newsTable is recreated first and then updateColumns runs on it.
        if (newNTVersion != 1) {
            saveVersion(1, context, "NTColumnChange");
            newsTable.updateColumns(getWritableDatabase());
        }

        int newsUCTableVersion = getVersion(context, "newsUCTableVersion");
        if (newsUCTableVersion != 1) {
            saveVersion(1, context, "newsUCTableVersion");
            updateCheckTable.recreate(getWritableDatabase());
        }
        int newUCTVersion = getVersion(context, "NUCTColumnChange");
        if (newUCTVersion != 1) {
            saveVersion(1, context, "NUCTColumnChange");
            updateCheckTable.updateColumns(getWritableDatabase());
        }
        int switch_table_version = getVersion(context, "NCSTV");
        if (switch_table_version != 2) {
            saveVersion(2, context, "NCSTV");
            nationStateTable.recreate(getWritableDatabase());
        }
        // main key Table
        int mainNewsTableVersion = getVersion(context, "MNTV");
        if (mainNewsTableVersion != 1) {
            saveVersion(1, context, "MNTV");
            morningNewsTable.recreate(getWritableDatabase());
        }
        int voiceLanguageTableVersion = getVersion(context, "VCLANGTV");
        if (voiceLanguageTableVersion != 1) {
            saveVersion(1, context, "VCLANGTV");
            voiceLanguageTable.recreate(getWritableDatabase());
        }
        int voiceCommandTableVersion = getVersion(context, "VCTV");
        if (voiceCommandTableVersion != 2) {
            saveVersion(2, context, "VCTV");
            voiceCommandTable.recreate(getWritableDatabase());
        }
        int blockWordTableVersion = getVersion(context, "GBWTV");
        // This table has no wrapper method for rebuilding, so it is dropped and created here with
        // SQL. The SQL must stay identical to the copies in onCreate and onUpgrade.
        if (blockWordTableVersion != 2) {
            saveVersion(2, context, "GBWTV");
            SQLiteDatabase database = getWritableDatabase();
            String command = "drop table if exists general_block_word_table;";
            database.execSQL(command);
            command = "create table general_block_word_table ";
            command += "( ";
            // Both timestamps default to the device's local time, formatted as year-month-day
            // hour:minute:second.
            command += "_id integer primary key autoincrement, location_id integer, word text, updated_at datetime default (strftime('%Y-%m-%d %H:%M:%S', 'now', 'localtime')), created_at datetime default (strftime('%Y-%m-%d %H:%M:%S', 'now', 'localtime'))";
            command += ");";
            database.execSQL(command);
            // The unique index makes a second row with the same location_id and word fail to
            // insert.
            command = "CREATE UNIQUE INDEX general_block_word_table_index ON general_block_word_table(location_id, word);";
            database.execSQL(command);
        }
        // Keyword table
        int keywordTableVersion = getVersion(context, "keywordTableVersion");
        if (keywordTableVersion != 1) {
            saveVersion(1, context, "keywordTableVersion");
            keywordTable.recreate(getWritableDatabase());
        }

        int newKTVersion = getVersion(context, "KTColumnChange");
        if (newKTVersion != 1) {
            saveVersion(1, context, "KTColumnChange");
            keywordTable.updateColumns(getWritableDatabase());
        }

        int contentsTableTable = getVersion(context, "contentsTableVersion");
        if (contentsTableTable != 2) {
            saveVersion(2, context, "contentsTableVersion");
            contentsTable.recreate(getWritableDatabase());
        }

        int bookmarkTableVersion = getVersion(context, "bookmarkTableVersion");
        if (bookmarkTableVersion != 2) {
            saveVersion(2, context, "bookmarkTableVersion");
            bookmarkTable.recreate(getWritableDatabase());
        }
        int newBMVersion = getVersion(context, "BMColumnChange");
        if (newBMVersion != 1) {
            saveVersion(1, context, "BMColumnChange");
            bookmarkTable.updateColumns(getWritableDatabase());
        }
        // 新聞收視歷史.
        int HISTVersion = getVersion(context, "HISTV");
        if (HISTVersion != 1) {
            saveVersion(1, context, "HISTV");
            historyTable.recreate(getWritableDatabase());
        }
        int searchSiteTableTable = getVersion(context, "searchSiteTableVersion");
        if (searchSiteTableTable != 1) {
            saveVersion(1, context, "searchSiteTableVersion");
            searchSiteTable.recreate(getWritableDatabase());
        }

        //如果 setting table有異動 需要更新
        int settingTableVersion = getVersion(context, "settingTableVersion");
        if (settingTableVersion != 1) {
            saveVersion(1, context, "settingTableVersion");
            settingTable.recreate(getWritableDatabase());
        }
        int simpleModeVersion = getVersion(context, "simpleModeVersion");
        if (simpleModeVersion != 1) {
            saveVersion(1, context, "simpleModeVersion");
            simpleModeTable.recreate(getWritableDatabase());
        }

        int adSiteTableVersion = getVersion(context, "adSiteTableVersion");
        if (adSiteTableVersion != 3) {
            saveVersion(3, context, "adSiteTableVersion");
            adSiteTable.recreate(getWritableDatabase());
        }

        int widgetTableVersion = getVersion(context, "widgetTableVersion");
        if (widgetTableVersion != 1) {
            saveVersion(1, context, "widgetTableVersion");
            widgetTable.recreate(getWritableDatabase());
        }
        // 圖文快訊
        int IWUrlTVersion = getVersion(context, "IWUrlTV");
        if (IWUrlTVersion != 3) {
            saveVersion(3, context, "IWUrlTV");
            ignoreWordUrlTable.recreate(getWritableDatabase());
        }
        // 圖文快訊
        int IWTVersion = getVersion(context, "IWTV");
        if (IWTVersion != 1) {
            saveVersion(1, context, "IWTV");
            wordCountTable.recreate(getWritableDatabase());
        }

        int DICTVersion = getVersion(context, "DICTV");
        if (DICTVersion != 4) {
            saveVersion(4, context, "DICTV");
            dictionaryTable.recreate(getWritableDatabase());
        }

        int EVTVersion = getVersion(context, "EVTV");
        if (EVTVersion != 1) {
            saveVersion(1, context, "EVTV");
            eventTable.recreate(getWritableDatabase());
        }

        // Runs only after every version check above, so the tables these calls use already have
        // their current layout.
        nationStateTable.initialize();
        updateCheckTable.initialize();
        searchSiteTable.initialize();
        SQLiteDatabase database = settingTable.helper.getWritableDatabase();
        Cursor c = database.rawQuery("select * from setting;", null);
        // Seeds exactly one default row only when the setting table is empty. The row is active,
        // time-limited from 07:00 to 22:00, with notify_state 0.
        if (c.getCount() == 0) {
            ContentValues values = new ContentValues();
            values.put("activate", 1);
            values.put("time_enable", 1);
            values.put("start_time", "07:00");
            values.put("end_time", "22:00");
            values.put("notify_state", 0);
            long setting = database.insert("setting", null, values);
            // insert returns -1 on failure. In that case the cache is not filled, and the table
            // stays empty, so the next construction tries again.
            if (setting != -1) {
                ((HashMap<String, Boolean>) settingTable.cache).put("activate", true);
                ((HashMap<String, Boolean>) settingTable.cache).put("time_enable", true);
            }
        }
        // The cursor is closed whether or not the seed row was inserted.
        c.close();

        eventTable.initialize();
    }

    /**
     * Synchronized, so threads racing on the first call still build only one instance. That first
     * call does the whole migration and disk work above on the calling thread.
     */
    public static synchronized NewsDatabase getInstance(Context context) {
        if (instance == null) {
            instance = new NewsDatabase(context);
        }
        return instance;
    }

    /**
     * apply updates the in-memory preferences at once and writes to disk in the background, so a
     * later getVersion in the same process already sees the new number.
     */
    public static void saveVersion(int version, Context context, String key) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor edit = pref.edit();
        edit.putInt(key, version);
        edit.apply();
    }

    /**
     * Returns -1 when the key has never been saved; every target version in the constructor is at
     * least 1, so -1 always triggers its block.
     */
    public final synchronized int getVersion(Context context, String key) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        return pref.getInt(key, -1);
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        // Called by SQLiteOpenHelper the first time the database file is opened. It creates each
        // table at its current layout, and the block-word table and its index with inline SQL.
        newsTable.createTables(db);
        trendTable.createTables(db);
        nationStateTable.createTables(db);
        morningNewsTable.createTables(db);
        voiceLanguageTable.createTables(db);
        voiceCommandTable.createTables(db);
        String command = "create table general_block_word_table ";
        command += "( ";
        command += "_id integer primary key autoincrement, location_id integer, word text, updated_at datetime default (strftime('%Y-%m-%d %H:%M:%S', 'now', 'localtime')), created_at datetime default (strftime('%Y-%m-%d %H:%M:%S', 'now', 'localtime'))";
        command += ");";
        db.execSQL(command);
        command = "CREATE UNIQUE INDEX general_block_word_table_index ON general_block_word_table(location_id, word);";
        db.execSQL(command);
        updateCheckTable.createTables(db);
        keywordTable.createTables(db);
        contentsTable.createTables(db);
        bookmarkTable.createTables(db);
        historyTable.createTables(db);
        searchSiteTable.createTables(db);
        settingTable.createTables(db);
        simpleModeTable.createTables(db);
        adSiteTable.createTables(db);
        widgetTable.createTables(db);
        ignoreWordUrlTable.createTables(db);
        wordCountTable.createTables(db);
        dictionaryTable.createTables(db);
        eventTable.createTables(db);
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldV, int newV) {
        newsTable.recreate(db);
        trendTable.recreate(db);
        nationStateTable.recreate(db);
        morningNewsTable.recreate(db);
        voiceLanguageTable.recreate(db);
        voiceCommandTable.recreate(db);
        String command = "drop table if exists general_block_word_table;";
        db.execSQL(command);
        command = "create table general_block_word_table ";
        command += "( ";
        command += "_id integer primary key autoincrement, location_id integer, word text, updated_at datetime default (strftime('%Y-%m-%d %H:%M:%S', 'now', 'localtime')), created_at datetime default (strftime('%Y-%m-%d %H:%M:%S', 'now', 'localtime'))";
        command += ");";
        db.execSQL(command);
        command = "CREATE UNIQUE INDEX general_block_word_table_index ON general_block_word_table(location_id, word);";
        db.execSQL(command);
        updateCheckTable.recreate(db);
        keywordTable.recreate(db);
        contentsTable.recreate(db);
        settingTable.recreate(db);
        bookmarkTable.recreate(db);
        historyTable.recreate(db);
        simpleModeTable.recreate(db);
        adSiteTable.recreate(db);
        widgetTable.recreate(db);
        ignoreWordUrlTable.recreate(db);
        wordCountTable.recreate(db);
        dictionaryTable.recreate(db);
        eventTable.recreate(db);
    }
}
