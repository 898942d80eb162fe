package com.google.android.gms.internal.measurement;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;
import android.widget.TimePicker;

import com.galsalix.newsfollower.activity.PurchaseActivity;
import com.galsalix.newsfollower.activity.SettingActivity;
import com.galsalix.newsfollower.service.RestartReceiver;

import app.billing.NewsContentCleaner;
import app.billing.ScriptResultCallback;
import app.billing.ToggleListener;
import app.core2.DispatchRunnable;
import app.db.SettingTable;
import app.dialog.StatusListener;
import app.dispatch3.SwitchCallbackAdapter;
import app.locale.LocaleUtils;
import app.version.TaggedHandler;
import data.feed.PlaceholderText;
import data.feed.PlainText;
import data.feed.TrimmedText;
import data.feed.WordText;
import holders.OwnerRef;
import newsdb.NewsDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONTokener;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.nodes.TextNode;
import org.jsoup.select.NodeVisitor;

/**
 * The app's merged helper; kind selects the role and z, y hold its objects (z the first
 * constructor argument, y the second).
 * 19: TimePickerDialog answer of SettingActivity (z) for the start or end time TextView (y).
 * 21: clean-news extraction of the page HTML (y) for a ScriptResultCallback (z), run on the
 * cleaner's worker thread.
 * 22: link check of TextNodeVisitor (z) for an anchor (y). 23: link check of the cleaner (z) into
 * a boolean[1] (y).
 * 24: product-details answer of BillingManager (z) for PurchaseActivity's TaggedHandler (y).
 * The singleton A() arms the refresh alarm (J). The no-argument and SQL forms only hold values
 * (billing product-details builder: y product, z offer token; local broadcast record: y intent,
 * z receivers; query: y SQL).
 */
public final class d2_2 implements Runnable, ToggleListener, StatusListener {
    /** Action of the alarm that J arms; RestartReceiver receives it. */
    public static final String ACTION_REFRESH = "com.galsalix.newsfollower.REFRESH";
    /** Minutes between refreshes: the shortest keyword alarm interval. */
    public static final int REFRESH_MINUTES = 15;
    public static d2_2 instance;

    public final int kind;
    public Object y;
    public Object z;
    /** Kind 21 result: the rows to list (title first; empty when nothing could be cleaned). */
    public ArrayList items;

    public d2_2() {
        this.kind = 0;
    }

    public d2_2(String sql) {
        this.kind = 0;
        this.y = sql;
    }

    public d2_2(Object z, Object y, int kind) {
        this.kind = kind;
        this.z = z;
        this.y = y;
    }

    public static synchronized d2_2 A() {
        if (instance == null) {
            instance = new d2_2();
        }
        return instance;
    }

    /**
     * Arms the refresh alarm: REFRESH_MINUTES from now RestartReceiver schedules the notification
     * job and calls J again. Only while notifications are activated; exact when the system allows
     * it.
     */
    public final void J(Context context) {
        Context app = context.getApplicationContext();
        AlarmManager alarmManager = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(app, RestartReceiver.class).setAction(ACTION_REFRESH);
        PendingIntent pending = PendingIntent.getBroadcast(app, 1101, intent, LocaleUtils.getPendingIntentFlags());
        alarmManager.cancel(pending);
        if (!NewsDatabase.getInstance(app).settingTable.readFlag("activate")) {
            return;
        }
        long at = System.currentTimeMillis() + REFRESH_MINUTES * 60000L;
        if (Build.VERSION.SDK_INT < 31 || alarmManager.canScheduleExactAlarms()) {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, at, pending);
        } else {
            alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, at, pending);
        }
    }

    /** Kind 24: hands the product details to PurchaseActivity's list on the UI thread. */
    public final void F(List products) {
        PurchaseActivity activity = (PurchaseActivity) ((TaggedHandler) y).target;
        activity.runOnUiThread(new DispatchRunnable(new OwnerRef(activity), 19, products));
    }

    /** Kind 19: 0 (the secondary button, Select) stores the picked time and shows it. */
    @Override
    public final void onSelect(int position) {
        if (position != 0) {
            return;
        }
        SettingActivity activity = (SettingActivity) z;
        TextView target = (TextView) y;
        TimePicker picker = activity.timePickerDialog.timePicker;
        int hour = picker.getHour();
        int minute = picker.getMinute();
        ContentValues values = new ContentValues();
        values.put(target == activity.startTimeText ? "start_time" : "end_time",
                String.format(Locale.US, "%02d:%02d", hour, minute));
        SettingTable settings = activity.settingsDao;
        settings.helper.getWritableDatabase().update("setting", values, "_id=?", new String[]{settings.getSettingId()});
        target.setText(activity.formatTime(hour, minute));
    }

    /**
     * Kind 22: a plain (image) link is unwrapped, keeping what it holds. Kind 23: stores whether
     * the node is a plain link.
     */
    @Override
    public final void onToggle(boolean isLink, boolean hasParagraph) {
        if (kind == 22) {
            if (isLink && ((Node) y).parentNode() != null) {
                ((Node) y).unwrap();
            }
        } else {
            ((boolean[]) y)[0] = isLink;
        }
    }

    @Override
    public final void run() {
        if (kind == 21) {
            extract();
        }
    }

    /**
     * Kind 21. Links outside running text are left out, the text blocks are collected
     * (SwitchCallbackAdapter), lines of the publisher's ignore words and the block words are
     * dropped, and the main node is the smallest container of the remaining text. Its paragraphs
     * and images become the rows, after the title. The result goes to the script callback
     * (ComponentAdapter kind 17, onActivityResult(this)) on the UI thread.
     */
    public final void extract() {
        final ScriptResultCallback script = (ScriptResultCallback) z;
        final NewsContentCleaner cleaner = script.owner;
        cleaner.textBlocks.clear();
        cleaner.removedNodes.clear();
        cleaner.linkBlocks.clear();
        cleaner.imageBlocks.clear();
        Element body = Jsoup.parse(decode((String) y)).body();
        for (Element link : body.select("a")) {
            if (!cleaner.isInlineLink(link)) {
                cleaner.removedNodes.add(link);
                link.traverse((node, depth) -> {
                    if (node instanceof TextNode) {
                        cleaner.linkBlocks.add(node);
                    }
                });
            }
        }
        body.traverse(new SwitchCallbackAdapter(21, this));
        ArrayList words = new ArrayList();
        for (Object block : cleaner.textBlocks) {
            if (block instanceof WordText && !isBlockedLine(cleaner, ((WordText) block).normalized)) {
                words.add(block);
            }
        }
        ArrayList rows = new ArrayList();
        Node main = words.isEmpty() ? null : cleaner.findMainNode(words);
        if (main != null) {
            Rows collector = new Rows(cleaner, rows);
            main.traverse(collector);
            collector.flush();
            if (collector.kept) {
                rows.add(0, new WordText(script.key == null ? "" : script.key));
            } else {
                rows.clear();
            }
        }
        items = rows;
        new Handler(Looper.getMainLooper()).post(() -> script.callback.onActivityResult(this));
    }

    /**
     * Kind 21: turns the main node into rows, one WordText per paragraph (text outside left-out
     * links, between block tags) and a PlainText per image.
     */
    public static final class Rows implements NodeVisitor {
        public final NewsContentCleaner cleaner;
        public final ArrayList rows;
        public final StringBuilder paragraph = new StringBuilder();
        /** True once a paragraph was kept. */
        public boolean kept;

        public Rows(NewsContentCleaner cleaner, ArrayList rows) {
            this.cleaner = cleaner;
            this.rows = rows;
        }

        @Override
        public void head(Node node, int depth) {
            TrimmedText block = cleaner.createBlockForTag(node, depth);
            if (block instanceof PlainText) {
                flush();
                if (!block.text.isEmpty()) {
                    rows.add(block);
                }
            } else if (block instanceof PlaceholderText) {
                flush();
            } else if (node instanceof TextNode && !cleaner.linkBlocks.contains(node)) {
                paragraph.append(((TextNode) node).text());
            }
        }

        @Override
        public void tail(Node node, int depth) {
            if (NewsContentCleaner.createClosingBlock(node, depth) != null) {
                flush();
            }
        }

        public void flush() {
            String line = paragraph.toString().replaceAll("\\s+", " ").trim();
            paragraph.setLength(0);
            String letters = line.replaceAll("[^\\p{L}]+", "");
            if (!letters.isEmpty() && !isBlockedLine(cleaner, letters)) {
                rows.add(new WordText(null, 0, line));
                kept = true;
            }
        }
    }

    /** A line whose letters match the publisher's ignore words or are one of the block words. */
    public static boolean isBlockedLine(NewsContentCleaner cleaner, String letters) {
        return cleaner.isBlocked(letters) || cleaner.activity.isExcluded(cleaner.country, letters);
    }

    /**
     * evaluateJavascript hands the script's string JSON-quoted ("null" when there is none); other
     * text is taken as it is.
     */
    public static String decode(String value) {
        if (value == null || value.equals("null")) {
            return "";
        }
        if (value.startsWith("\"")) {
            try {
                Object decoded = new JSONTokener(value).nextValue();
                if (decoded instanceof String) {
                    return (String) decoded;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return value;
    }
}
