/*
 * Checks how MainActivity fetches and stores the lists served under StandInServer's files folder.
 * Ad hosts go into ad_site, per-country ignore words into ignore_word_url and word_cnt, and a
 * version list can raise updateDialog. setUp starts a fresh server and tearDown closes it before
 * AppState.reset. installedVersion rewrites the versionCode reported for the app, which drives the
 * update notice. Values in store_data_manager (ad_host_file_size, igW_KR_updated, igW_US_updated,
 * check_available_app_time) decide whether lists are fetched again. The second test proves this by
 * deleting rows and seeing them stay deleted.
 */
package app.ads2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.Looper;

import com.galsalix.newsfollower.StoredRows;
import com.galsalix.newsfollower.AppState;
import com.galsalix.newsfollower.UiLoop;
import com.galsalix.newsfollower.StandInServer;
import com.galsalix.newsfollower.activity.MainActivity;

import newsdb.NewsDatabase;

import java.nio.file.Files;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The lists the screens fetch from the file store: ad hosts (main screen start), the version list
 * (main screen resume, every 12 hours) and the ignore words per country (every screen's resume,
 * every 12 hours).
 */
@RunWith(RobolectricTestRunner.class)
public class ListHandlersTest {
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * The preferences file the tests both preset and read: file sizes and last-update times live
     * here.
     */
    final SharedPreferences prefs = app.getSharedPreferences("store_data_manager", 0);
    /**
     * The third test replaces this with a server holding altered data, and tearDown closes
     * whichever server is current.
     */
    StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start(app);
    }

    @After
    public void tearDown() {
        server.close();
        AppState.reset();
    }

    void installedVersion(int code) {
        // Sets the versionCode that the package manager shadow returns for this app. The app
        // compares the versions in the served list against this number.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = code;
    }

    List<String> column(String sql) {
        return StoredRows.column(app, sql);
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Waits with a limit of 10000, because several downloads must all finish.
        UiLoop.runUntil(10000, done);
    }

    static List<String> lines(String file) throws Exception {
        // Reads a served file line by line from the StandInServer data folder, for comparison with
        // the stored rows.
        return Files.readAllLines(StandInServer.DATA.resolve("files").resolve(file));
    }

    @Test
    public void mainScreenStoresTheLists() throws Exception {
        installedVersion(2);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // All three conditions must hold together: 3 ad hosts, 6 ignore words and the dialog
        // added. They are filled by separate steps, so waiting for only one could read the others
        // too early.
        waitFor(() -> column("select domain from ad_site").size() == 3 && column("select word from word_cnt").size() == 6
                && main.updateDialog.isAdded());
        assertEquals(lines("ad_hosts.txt"), column("select domain from ad_site order by _id"));
        // The stored size must equal the served file's byte size. A later start compares against
        // this value to decide whether the file has changed.
        assertEquals(Files.size(StandInServer.DATA.resolve("files/ad_hosts.txt")), prefs.getLong("ad_host_file_size", 0));
        // Ignore words: a line with an address starts a publisher's group.
        assertEquals(List.of("https://seoul-ilbo.example", "https://hanbit-econ.example"),
                column("select base_url from ignore_word_url where locale = 'KR' order by _id"));
        // The dailyplanet group keeps its two words in file order, which shows in the _id order.
        assertEquals(List.of("Subscribenow.*", "Allrights.*"), column(
                "select word from word_cnt where parent_id = (select _id from ignore_word_url where base_url = 'https://dailyplanet.example') order by _id"));
        // Version 3 is listed and the installed one is 2: the update notice.
        assertTrue(main.updateDialog.isAdded());
    }

    @Test
    public void listsAreCheckedEvery12HoursAndUnchangedOnesNotDownloaded() throws Exception {
        installedVersion(2);
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> column("select domain from ad_site").size() == 3 && column("select word from word_cnt").size() == 6);
        // Rows are deleted so that any new download would bring them back. Their absence at the
        // end proves nothing was fetched.
        NewsDatabase.getInstance(app).getWritableDatabase().execSQL("delete from word_cnt");
        NewsDatabase.getInstance(app).getWritableDatabase().execSQL("delete from ad_site where domain = 'ads.example'");
        // A KR timestamp one hour back lies inside the 12-hour window, so the KR words must not be
        // refetched and this exact value must survive.
        long recent = System.currentTimeMillis() - 3600000L;
        prefs.edit().putLong("igW_KR_updated", recent).commit();
        // A newer install: "3,true" now lies below it, so no notice, and the check waits 12 hours.
        installedVersion(4);
        // The first screen is fully destroyed before the second is built, so only the second
        // screen's start and resume do any checking.
        first.pause().stop().destroy();
        ActivityController<MainActivity> second = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = second.get();
        // Waits until both the US words time and the version check time are present before the
        // unchanged state is asserted.
        waitFor(() -> prefs.contains("igW_US_updated") && prefs.contains("check_available_app_time"));
        // The sleep and idle let any late posted work run, so a download that would wrongly
        // restore rows has had its chance.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        // Same sizes: nothing downloaded, so the rows removed above stay removed.
        assertEquals(List.of("tracker.example", "cdn.adnetwork.example"), column("select domain from ad_site order by _id"));
        assertTrue(column("select word from word_cnt").isEmpty());
        assertEquals(recent, prefs.getLong("igW_KR_updated", 0));
        assertFalse(main.updateDialog.isAdded());
        long checked = prefs.getLong("check_available_app_time", 0);
        // With the version lowered back to 2 and the screen resumed, the check time must stay the
        // same and no dialog may appear, because the last check lies within the 12 hours.
        installedVersion(2);
        second.pause().resume();
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(checked, prefs.getLong("check_available_app_time", 0));
        assertFalse(main.updateDialog.isAdded());
    }

    /** A publisher listed twice: its second group is left out, and the groups after it are stored. */
    @Test
    public void aPublisherListedTwiceKeepsTheGroupsAfterIt() throws Exception {
        // Swaps in a server whose ignore_words_us.txt lists dailyplanet a second time, with a
        // different word, before a coastherald group.
        server.close();
        server = StandInServer.start(app, StandInServer.dataWith("files/ignore_words_us.txt",
                "https://dailyplanet.example\nReadmore.*\nhttps://coastherald.example\nWeathernow.*\n"));
        Robolectric.buildActivity(MainActivity.class).setup();
        String words = "select word from word_cnt where parent_id = (select _id from ignore_word_url where base_url = '%s') order by _id";
        // Waits on the group that follows the repeated one, since that group is the last to be
        // stored.
        waitFor(() -> column(String.format(words, "https://coastherald.example")).size() == 1);
        assertEquals(List.of("Weathernow.*"), column(String.format(words, "https://coastherald.example")));
        // dailyplanet keeps the two words from its first group. Readmore.* from the repeated group
        // is not added.
        assertEquals(List.of("Subscribenow.*", "Allrights.*"), column(String.format(words, "https://dailyplanet.example")));
    }
}
