package com.galsalix.newsfollower;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import com.galsalix.newsfollower.service.DataUpdateJobService;

import data.feed.FeedItem;
import newsdb.NewsDatabase;

/**
 * Starts the app the way Android does, with Robolectric as its host and the stand-in news server
 * behind the app's server setting, and saves a picture of each screen it shows under
 * target/screens/. Run with `mvn -B -ntp test -Dtest=LaunchApp`; add -Dscreen=<ActivityName> to
 * open that screen (after the launch has filled the database) instead of stopping at the main one.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void launch() throws Exception {
        // -Dlocale=<qualifier> (e.g. ko-rKR) starts the app in that locale.
        String locale = System.getProperty("locale", "");
        if (!locale.isEmpty()) {
            RuntimeEnvironment.setQualifiers("+" + locale);
        }
        try (StandInServer server = StandInServer.start(app)) {
            Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Class<? extends Activity> first = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
            Activity start = Robolectric.buildActivity(first, launcher).setup().get();
            save(start, first.getSimpleName());
            // The system runs the refresh job the start screen scheduled (it must run within a second).
            DataUpdateJobService job = SystemJobs.run(app, 105);
            if (job != null) {
                UiLoop.runUntil(20000, () -> shadowOf(job).getIsJobFinished());
            }
            Intent next = waitForStart();
            Activity main = Robolectric.buildActivity(com.galsalix.newsfollower.activity.MainActivity.class, next).setup().get();
            UiLoop.runUntil(4000, () -> false);
            save(main, "MainActivity");
            // -Dtab=<index> also shows that tab of the main screen (1 trends, 2 keywords, 3 saved).
            int tab = Integer.getInteger("tab", 0);
            if (tab > 0) {
                ((com.galsalix.newsfollower.activity.MainActivity) main).onTabSelected(tab);
                UiLoop.runUntil(4000, () -> false);
                save(main, "MainActivity-tab" + tab);
            }
            String screen = System.getProperty("screen", "");
            if (!screen.isEmpty() && !screen.equals("MainActivity")) {
                Class<? extends Activity> type = Class.forName("com.galsalix.newsfollower.activity." + screen).asSubclass(Activity.class);
                Activity shown = Robolectric.buildActivity(type, extrasFor(screen)).setup().get();
                UiLoop.runUntil(3000, () -> false);
                save(shown, screen);
            }
        }
    }

    /** The intent a screen is opened with, its extras taken from what the launch stored. */
    private Intent extrasFor(String screen) {
        Intent intent = new Intent();
        NewsDatabase db = NewsDatabase.getInstance(app);
        switch (screen) {
            case "KeywordContentsActivity":
            case "KeywordManagementActivity":
                try (Cursor c = db.getReadableDatabase().rawQuery("select _id from keyword order by _id limit 1", null)) {
                    if (c.moveToFirst()) {
                        intent.putExtra("keyword_id", c.getLong(0));
                        if (screen.equals("KeywordManagementActivity")) {
                            intent.putExtra("item", db.keywordTable.getKeyword(c.getLong(0)));
                        }
                    }
                }
                break;
            case "ContentActivity":
                try (Cursor c = db.getReadableDatabase().rawQuery("select _id from news order by date desc limit 1", null)) {
                    if (c.moveToFirst()) {
                        FeedItem item = db.newsTable.getArticle(c.getLong(0));
                        intent.putExtra("item", item);
                    }
                }
                break;
            case "MorningNewsActivity":
                try (Cursor c = db.getReadableDatabase().rawQuery("select _id from morning_news order by _id desc limit 1", null)) {
                    if (c.moveToFirst()) {
                        intent.putExtra("morning_news_id", c.getLong(0));
                    }
                }
                break;
            case "NewsWidgetSetActivity":
            case "TrendWidgetSetActivity":
                intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 1);
                break;
            default:
                break;
        }
        return intent;
    }

    /** Runs the main looper until the app starts an activity, and returns that activity's intent. */
    private Intent waitForStart() throws InterruptedException {
        Intent[] started = new Intent[1];
        UiLoop.runUntil(20000, () -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        if (started[0] == null) {
            throw new AssertionError("the start screen opened no other screen");
        }
        return started[0];
    }


    /** Draws the screen's window into a PNG under target/screens/. */
    private static void save(Activity activity, String name) throws IOException {
        View root = activity.getWindow().getDecorView();
        int width = 1080;
        int height = 1920;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + file.getAbsolutePath());
    }
}
