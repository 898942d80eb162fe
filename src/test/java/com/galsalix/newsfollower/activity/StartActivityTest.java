/*
 * Launches StartActivity from the app's launcher intent and checks what startup leaves behind: the
 * keyword seeded once, a pending job, block words and morning news in the database, and the next
 * screen started. waitForStart runs the UI loop for up to 20 s until a started activity is
 * recorded. The Korean-locale test also checks that a morning-news URL built from today's date is
 * stored. The slow-start test points the app at a local socket that accepts connections but sends
 * nothing for 3 s, so the loading dialog appears before MainActivity opens.
 */
package com.galsalix.newsfollower.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.job.JobScheduler;
import android.content.Intent;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Calendar;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import com.galsalix.newsfollower.StoredRows;
import com.galsalix.newsfollower.AppState;
import com.galsalix.newsfollower.StandInServer;
import com.galsalix.newsfollower.UiLoop;

import app.dialog.LoadingDialog;
import newsdb.NewsDatabase;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        AppState.reset();
    }

    @Test
    public void firstLaunchSeedsKeywordSchedulesJobAndOpensMain() throws Exception {
        try (StandInServer server = StandInServer.start(app)) {
            launch();
            assertEquals(1, keywordCount());
            assertNotNull(app.getSystemService(JobScheduler.class).getPendingJob(105));
            Intent next = waitForStart();
            assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
            // The block words of both lists were loaded behind the splash; no morning news outside Korea.
            assertEquals(2, count("select count(distinct location_id) from general_block_word_table"));
            assertEquals(0, count("select count(*) from morning_news"));

            // The user deletes the default keyword; the next launch does not seed it again.
            NewsDatabase.getInstance(app).getWritableDatabase().delete("keyword", null, null);
            launch();
            // Waits so that the second launch has finished before the count is read.
            waitForStart();
            assertEquals(0, keywordCount());
        }
    }

    @Test
    @Config(qualifiers = "ko-rKR")
    public void koreanLaunchStoresTodaysMorningNews() throws Exception {
        try (StandInServer server = StandInServer.start(app)) {
            launch();
            waitForStart();
            Calendar today = Calendar.getInstance();
            // Calendar months count from zero, hence the + 1; %02d pads the month to two digits,
            // while the day stays unpadded.
            String url = String.format("https://blog.example/%d/%02d/kr-%d.html", today.get(Calendar.YEAR),
                    today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH));
            assertEquals(List.of(url), StoredRows.column(app, "select url from morning_news where country = 'KR'"));
        }
    }

    /** A server that accepts and answers nothing for 3 s keeps the start past 2.5 s: the loading dialog shows. */
    @Test
    public void slowStartShowsLoadingDialogThenOpensMain() throws Exception {
        // Port 0 picks any free port; closing the socket at the end of the try makes accept throw
        // IOException, which ends the holder thread.
        try (ServerSocket silent = new ServerSocket(0)) {
            Thread holder = new Thread(() -> {
                try {
                    while (true) {
                        Socket s = silent.accept();
                        // Each connection is held open for 3 s on its own thread with nothing
                        // written, so the app's requests stall while further connections can still
                        // be accepted.
                        new Thread(() -> { sleep(3000); close(s); }).start();
                    }
                } catch (IOException closed) {
                    // the test is over
                }
            });
            holder.start();
            // The app is pointed at the silent socket instead of a running StandInServer.
            StandInServer.pointAt(app, "http://127.0.0.1:" + silent.getLocalPort());
            StartActivity start = launch();
            // Runs the loop until the loading dialog is added, for at most 20 s.
            UiLoop.runFor(20000, () -> LoadingDialog.getInstance().isAdded());
            assertTrue(LoadingDialog.getInstance().isAdded());
            Intent next = waitForStart();
            assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
            // Once MainActivity is started, the start screen is finishing and the dialog has been
            // removed.
            assertTrue(start.isFinishing());
            assertTrue(!LoadingDialog.getInstance().isAdded());
        }
    }

    private StartActivity launch() {
        // Checks that the launcher intent targets StartActivity, so the tests start the app the
        // way the launcher does.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(StartActivity.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(StartActivity.class, launcher).setup().get();
    }

    private int keywordCount() {
        return count("select count(*) from keyword");
    }

    private int count(String sql) {
        return (int) StoredRows.number(app, sql);
    }

    private Intent waitForStart() throws InterruptedException {
        Intent[] started = new Intent[1];
        // Each polled intent goes into the one-slot array, so the one that ended the wait can be
        // returned.
        UiLoop.runFor(20000, () -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertNotNull("the start screen opened no other screen", started[0]);
        return started[0];
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // Restores the interrupt flag that catching InterruptedException cleared.
            Thread.currentThread().interrupt();
        }
    }

    private static void close(Socket s) {
        try {
            s.close();
        } catch (IOException e) {
            // already closed
        }
    }
}
