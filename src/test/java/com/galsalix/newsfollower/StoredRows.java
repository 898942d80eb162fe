package com.galsalix.newsfollower;

import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import newsdb.NewsDatabase;

/** Reads what the app stored, as a test checks it. */
public final class StoredRows {
    private StoredRows() {}

    /** The first column of every row the query gives, as text. */
    public static List<String> column(Context context, String sql, String... args) {
        ArrayList<String> values = new ArrayList<>();
        try (Cursor c = NewsDatabase.getInstance(context).getReadableDatabase().rawQuery(sql, args)) {
            while (c.moveToNext()) {
                values.add(c.getString(0));
            }
        }
        return values;
    }

    /** The first column of the first row as a number; -1 when the query gives no row. */
    public static long number(Context context, String sql, Object... args) {
        String[] values = new String[args.length];
        for (int i = 0; i < args.length; i++) {
            values[i] = String.valueOf(args[i]);
        }
        try (Cursor c = NewsDatabase.getInstance(context).getReadableDatabase().rawQuery(sql, values)) {
            return c.moveToFirst() ? c.getLong(0) : -1;
        }
    }
}
