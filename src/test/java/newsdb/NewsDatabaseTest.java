/*
 * Checks NewsDatabase's tables and data methods on Robolectric's SQLite. Each test takes the
 * singleton from getInstance, and the teardown closes it and clears NewsDatabase.instance so the
 * next getInstance opens the file again. Results are read both through the table helpers and
 * through raw SQL via StoredRows.column, which gives one column as strings. The article helper
 * builds US FeedItems with a fixed publisher, so tests vary only title, link and date.
 */
package newsdb;

import com.galsalix.newsfollower.StoredRows;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.db.AppTable;
import data.feed.FeedItem;
import data.feed.Record;

@RunWith(RobolectricTestRunner.class)
public class NewsDatabaseTest {
    private NewsDatabase db;

    @Before
    public void open() {
        db = NewsDatabase.getInstance(RuntimeEnvironment.getApplication());
    }

    @After
    public void close() {
        db.close();
        // Clearing the static instance makes getInstance build a new object; otherwise the next
        // test would get the closed one back.
        NewsDatabase.instance = null;
    }

    private List<String> column(String sql) {
        return StoredRows.column(RuntimeEnvironment.getApplication(), sql);
    }

    private static FeedItem article(String title, String url, long date) {
        // Fixed id 0, nation US and publisher fields; the nation and source assertions on
        // read-back rely on these.
        return new FeedItem(0, "US", title, url, "Publisher", "https://publisher.example", date);
    }

    @Test
    public void openingCreatesEveryTableAndSeedsItsDefaultsOnce() {
        // sqlite_master lists every table in the file, so presence is checked without going
        // through the helper classes.
        List<String> tables = column("select name from sqlite_master where type = 'table'");
        for (String table : new String[] {"news", "trends", "news_country_state_table", "morning_news",
                "vc_lang_table", "vc_table", "general_block_word_table", "update_check", "keyword", "contents",
                "bookmark", "history", "search_site", "setting", "simple_mode", "ad_site", "widget_keyword",
                "ignore_word_url", "word_cnt", "dic_en_table", "event"}) {
            assertTrue(table, tables.contains(table));
        }
        for (String table : new String[] {"news", "update_check", "bookmark", "keyword"}) {
            // These four tables are checked for the nation column through AppTable's helper.
            assertTrue(table, AppTable.tableHasNationColumn(db.getReadableDatabase(), table));
        }
        assertEquals(Arrays.asList("GOOGLE", "NAVER"), column("select name from search_site order by _id"));
        assertEquals(Arrays.asList("current|https://news.google.com/rss"), column("select nation || '|' || url from update_check"));
        assertEquals(Arrays.asList("US|0"), column("select nation_code || '|' || enabled from news_country_state_table"));
        assertEquals(Arrays.asList("1|1|07:00|22:00|0"),
                column("select activate || '|' || time_enable || '|' || start_time || '|' || end_time || '|' || notify_state from setting"));
        // readRange parses the stored "07:00" into hours and minutes, giving {7, 0}.
        assertArrayEquals(new int[] {7, 0}, db.settingTable.readRange("start_time"));
        assertEquals(1, column("select _id from event where activate = 1").size());

        // A second open keeps the rows and adds no seed twice.
        db.close();
        NewsDatabase.instance = null;
        db = NewsDatabase.getInstance(RuntimeEnvironment.getApplication());
        // Counts equal to the first open show the seeds are inserted only when absent.
        assertEquals(2, column("select _id from search_site").size());
        assertEquals(1, column("select _id from setting").size());
        assertEquals(1, column("select _id from update_check").size());

        // A database file made anew, while the stored table versions remain, gets every table too.
        db.close();
        NewsDatabase.instance = null;
        RuntimeEnvironment.getApplication().deleteDatabase("news_follower");
        db = NewsDatabase.getInstance(RuntimeEnvironment.getApplication());
        // The seeded search sites coming back shows table creation and seeding run again for the
        // fresh file.
        assertEquals(Arrays.asList("GOOGLE", "NAVER"), column("select name from search_site order by _id"));
    }

    @Test
    public void keywordInsertedAsStartActivityDoesReadsBack() {
        String template = "https://{type}.google.com/rss/search?q={keyword}";
        // Arguments come back in the Record as priority, key, value, name and description, with
        // the final true as enabled.
        long id = db.keywordTable.insertKeyword(15, "weather", "current", "GOOGLE", template, true);
        assertTrue(id > 0);
        Record keyword = db.keywordTable.getKeyword(id);
        assertEquals(id, keyword.rowId);
        assertEquals("weather", keyword.key);
        assertEquals("current", keyword.value);
        assertEquals("GOOGLE", keyword.name);
        assertEquals(template, keyword.description);
        assertEquals(15, keyword.priority);
        assertTrue(keyword.enabled);
        // Only one keyword exists; the insert below returns -2 instead of a row id even though
        // every argument except the name differs.
        assertEquals(1, db.keywordTable.getKeywords().size());
        // The same name again is refused.
        assertEquals(-2, db.keywordTable.insertKeyword(30, "weather", "KR", "NAVER", template, false));
    }

    @Test
    public void articlesStoredForACountryPageBackNewestFirstWithoutDuplicates() throws InterruptedException {
        // The returned row id links the articles below to this feed and is the key getNewsPage
        // reads by.
        long nucId = db.updateCheckTable.insertUpdateCheck("google", "US", "https://news.google.com/rss");
        ArrayList<FeedItem> batch = new ArrayList<>(Arrays.asList(
                article("Old", "https://a.example/1", 1000L),
                article("Newest", "https://a.example/3", 3000L),
                article("Middle", "https://a.example/2", 2000L)));
        // Inserted out of date order, so the read-back order shows getNewsPage sorts by date, not
        // by insertion.
        db.newsTable.insertArticles(nucId, batch);
        // A repeat of a stored article (same date and title) is dropped; a new one is added.
        db.newsTable.insertArticles(nucId, new ArrayList<>(Arrays.asList(
                article("Middle", "https://a.example/2", 2000L),
                article("Latest", "https://a.example/4", 4000L))));

        // Every row read back has readState 12 and the nation and source given to article().
        ArrayList page = db.newsTable.getNewsPage(0, nucId);
        ArrayList<String> titles = new ArrayList<>();
        for (Object o : page) {
            FeedItem item = (FeedItem) o;
            titles.add(item.title);
            assertEquals("US", item.nation);
            assertEquals("Publisher", item.source);
            assertEquals(12, item.readState);
        }
        assertEquals(Arrays.asList("Latest", "Newest", "Middle", "Old"), titles);
        // A worker thread reads the same page with its own date formatter.
        ArrayList[] other = new ArrayList[1];
        Thread worker = new Thread(() -> other[0] = db.newsTable.getNewsPage(0, nucId));
        worker.start();
        worker.join();
        // Equal dateText from both threads shows the formatted date does not depend on which
        // thread reads the page.
        assertEquals(((FeedItem) page.get(0)).dateText, ((FeedItem) other[0].get(0)).dateText);
        // Page 50 lies past the four stored rows, so it comes back empty rather than failing.
        assertTrue(db.newsTable.getNewsPage(50, nucId).isEmpty());
    }

    @Test
    public void bookmarkSetAndRemoved() {
        long nucId = db.updateCheckTable.insertUpdateCheck("google", "US", "https://news.google.com/rss");
        db.newsTable.insertArticles(nucId, new ArrayList<>(Arrays.asList(article("Story", "https://a.example/s", 1000L))));
        FeedItem item = (FeedItem) db.newsTable.getNewsPage(0, nucId).get(0);
        assertFalse(item.bookmarked);

        // The news row's flag and the bookmark row are written by separate calls; the second
        // insertBookmark shows a repeat adds no row.
        db.newsTable.setBookmark(true, item.id);
        db.bookmarkTable.insertBookmark(item, 20);
        db.bookmarkTable.insertBookmark(item, 20);
        assertTrue(db.newsTable.getArticle(item.id).bookmarked);
        // Either scheme of the link finds the bookmark, stored once.
        assertTrue(db.bookmarkTable.existsBookmark("Story", "http://a.example/s"));
        assertEquals(1, column("select _id from bookmark").size());

        db.newsTable.setBookmark(false, item.id);
        // The raw delete uses the same parent_id and type 20 given to insertBookmark.
        db.getWritableDatabase().delete("bookmark", "parent_id = ? and type = ?", new String[] {String.valueOf(item.id), "20"});
        assertFalse(db.newsTable.getArticle(item.id).bookmarked);
        assertFalse(db.bookmarkTable.existsBookmark("Story", "https://a.example/s"));
    }

    @Test
    public void dailyCleanupDeletesOnlyOldRows() {
        long nucId = db.updateCheckTable.insertUpdateCheck("google", "US", "https://news.google.com/rss");
        db.newsTable.insertArticles(nucId, new ArrayList<>(Arrays.asList(
                article("Fresh", "https://a.example/f", 2000L), article("Stale", "https://a.example/s", 1000L))));
        SQLiteDatabase w = db.getWritableDatabase();
        // Both article dates are tiny millisecond values, yet only this backdated row is removed,
        // so newsTable.deleteOld keys on created_at, here set 40 days back.
        w.execSQL("update news set created_at = datetime('now', 'localtime', '-40 days') where title = 'Stale'");
        long now = System.currentTimeMillis();
        // Trend dates are epoch milliseconds: 6 × 86400000 puts this row six days old, the next at
        // now, and trendTable.deleteOld keeps only the recent one.
        w.execSQL("insert into trends (country, keyword, news, date) values ('US', 'old', '[]', " + (now - 6L * 86400000L) + ")");
        w.execSQL("insert into trends (country, keyword, news, date) values ('US', 'new', '[]', " + now + ")");

        db.newsTable.deleteOld();
        db.trendTable.deleteOld();

        assertEquals(Arrays.asList("Fresh"), column("select title from news"));
        assertEquals(Arrays.asList("new"), column("select keyword from trends"));
    }
}
