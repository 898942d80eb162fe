/*
 * Serves as the base for table classes: each instance keeps the SQLiteOpenHelper its subclasses
 * query and a per-thread "yyyy-MM-dd HH:mm:ss" formatter from FormatterThreadLocal mode 0. That
 * formatter builds the thirty-day cutoff string and parses stored timestamps for the one-day
 * check. The static formatHolder, filled through setDateFormat, is separate from that per-instance
 * formatter.
 */
package app.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.galsalix.newsfollower.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public abstract class DatabaseTable {
    // The display format of each thread: a thread that never set one gets its own copy of the
    // last format set, as SimpleDateFormat isn't thread-safe.
    public static final ThreadLocal<SimpleDateFormat> formatHolder = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return lastFormat == null ? null : (SimpleDateFormat) lastFormat.clone();
        }
    };
    private static volatile SimpleDateFormat lastFormat;

    /**
     * Replaces only the calling thread's value; threads that already hold one keep it, while a
     * thread reading the holder for the first time later clones this one.
     */
    public static void setDateFormat(SimpleDateFormat dateFormat) {
        lastFormat = dateFormat;
        formatHolder.set(dateFormat);
    }

    public final SQLiteOpenHelper helper;

    public final FormatterThreadLocal dateFormat =
            new FormatterThreadLocal(0, this);

    /**
     * country must be non-null, since a string switch throws on null; any code other than US or
     * current maps to the other label.
     */
    public static int countryToResId(String country) {
        switch (country) {
            case "US":
                return R.string.nation_label_us;
            case "current":
                return R.string.nation_label_current;
            default:
                return R.string.nation_label_other;
        }
    }

    public DatabaseTable(SQLiteOpenHelper sQLiteOpenHelper) {
        this.helper = sQLiteOpenHelper;
    }

    public final String getThirtyDaysAgo() {
        DateFormat simpleDateFormat = (DateFormat) dateFormat.get();
        Calendar instance = Calendar.getInstance();
        // 2592000000 ms is 30 × 86400000 ms, so the result is exactly thirty 24-hour days before
        // now, in this thread's pattern.
        return simpleDateFormat.format(
                new Date(instance.getTimeInMillis() - 2592000000L));
    }

    public final boolean isWithinOneDay(String str) {
        try {
            // True when str lies less than 24 hours (86400000 ms) in the past, or in the future.
            return Calendar.getInstance().getTimeInMillis()
                            - ((DateFormat) dateFormat.get()).parse(str).getTime()
                    < 86400000L;
        } catch (ParseException e) {
            // A string that can't be parsed counts as within one day.
            e.printStackTrace();
            return true;
        }
    }

    public static boolean tableHasNationColumn(SQLiteDatabase db, String tableName) {
        boolean columnExists = false;
        try {
            // LIMIT 0 fetches no rows, but the cursor still reports the column names; any failure,
            // such as a missing table, gives false.
            String query = "SELECT * FROM " + tableName + " LIMIT 0";
            Cursor cursor = db.rawQuery(query, null);
            try {
                columnExists = cursor.getColumnIndex("nation") != -1;
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        } catch (Exception e) {
            columnExists = false;
        }
        return columnExists;
    }
}
