/*
 * Wraps one of two tables, chosen by variant: variant 0 owns dic_en_table and checks whether the
 * English dictionary is fully loaded, while any other variant owns the setting table and reads
 * flags, the row id, the notify state and time ranges from it. createTables and recreate pick the
 * schema by the same variant. Flags pass through a HashMap cache that readFlag fills and
 * updateFlag compares against, so a column must be read before it is updated.
 */
package app.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.SparseIntArray;

import java.util.HashMap;

public final class SettingTable extends DatabaseTable {
    public final int variant;
    // Variant 1 caches setting flags; other variants hold the expected dictionary row count
    public final Cloneable cache;

    public SettingTable(SQLiteOpenHelper helper, int variant) {
        super(helper);
        this.variant = variant;
        // Every variant except 1 gets the SparseIntArray, so only variant 1 can use readFlag or
        // updateFlag.
        if (variant != 1) {
            SparseIntArray array = new SparseIntArray();
            this.cache = array;
            // The line count (one distinct word each) of assets/dic_en_ko.txt.
            array.put(1, 60);
        } else {
            this.cache = new HashMap<String, Boolean>();
        }
    }

    /**
     * Reads the named column from the first setting row; only a stored 1 counts as true, so 0, 2
     * or NULL give false. With no row it returns false and leaves the cache untouched.
     */
    public final boolean readFlag(String column) {
        Cursor c =
                helper
                        .getReadableDatabase()
                        .rawQuery(("select "+column)+" from setting;", null);
        boolean value = false;
        if (c.getCount() > 0 && c.moveToFirst()) {
            if (c.getInt(0) == 1) value = true;
            ((HashMap<String, Boolean>) cache).put(column, value);
        }
        c.close();
        return value;
    }

    public final String getSettingId() {
        Cursor c =
                helper
                        .getReadableDatabase()
                        .rawQuery("select _id from setting;", null);
        // Falls back to id 1 when the setting table has no row.
        int id = 1;
        if (c.getCount() > 0 && c.moveToFirst()) {
            id = c.getInt(0);
        }
        c.close();
        return String.valueOf(id);
    }
    public final int getNotifyState() {
        Cursor c = helper
                .getReadableDatabase()
                .rawQuery(
                        "select notify_state from setting;",null);
        // -1 means the table has no row.
        int state = -1;
        if(c.getCount() > 0 && c.moveToFirst()) state=c.getInt(0);
        c.close();
        return state;
    }

    // Reads an "hh:mm" style value as two integers
    public final int[] readRange(String column) {
        Cursor c =
                helper
                        .getReadableDatabase()
                        .rawQuery(("select "+column)+" from setting;", null);
        int[] range = null;
        // A stored " 7 : 05" splits on the colon into " 7 " and " 05", which trim and parse to {7,
        // 5}; the value needs a colon with an integer on each side. No row gives null.
        if (c.getCount() > 0 && c.moveToFirst()) {
            range = new int[2];
            String[] token = c.getString(0).split(":");
            range[0] = Integer.parseInt(token[0].trim());
            range[1] = Integer.parseInt(token[1].trim());
        }
        c.close();
        return range;
    }

    public final boolean hasEnglishDictionary() {
        Cursor c =
                helper
                        .getReadableDatabase()
                        .rawQuery("select count(country_code) from dic_en_table where country_code = 1;", null);
        boolean b = false;
        if (c != null) {
            if (c.getCount() > 0 && c.moveToFirst()) {
                // Loaded only when the count for country_code 1 equals the 60 stored under key 1;
                // a partial load returns false.
                if (c.getInt(0) == ((SparseIntArray) this.cache).get(1)) b = true;
            }
            c.close();
        }
        return b;
    }
    public final void createTables(SQLiteDatabase db) {
        switch (this.variant) {
            // Variant 0 builds the dictionary table; every other variant builds setting.
            case 0:
                db.execSQL(
                        "create table dic_en_table (country_code integer, "
                                + "word text,  primary key(country_code, word));");
                break;
            default:
                db.execSQL(
                        "create table setting ( _id integer primary key autoincrement, "
                                + "activate integer, time_enable integer, start_time text, end_time text, notify_state integer);");
                break;
        }
    }

    /**
     * Drops and rebuilds the variant's table, discarding all of its rows.
     */
    public final void recreate(SQLiteDatabase db) {
        switch (this.variant) {
            case 0:
                db.execSQL(
                        "drop table if exists dic_en_table;");
                this.createTables(db);
                break;
            default:
                db.execSQL(
                        "drop table if exists setting;");
                this.createTables(db);
                break;
        }
    }
    public final void updateFlag(String column, boolean b) {
        // Skips the write when the cached value already matches; a column never read through
        // readFlag has no cache entry, so unboxing it throws.
        if (((HashMap<String, Boolean>) this.cache).get(column).booleanValue() != b) {
            SQLiteDatabase db = helper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put(column, b ? 1 : 0);
            // Updates the row whose _id getSettingId returns; the cache changes only when a row
            // was actually updated.
            int result = db.update("setting", values, "_id=?", new String[]{getSettingId()});
            if (result != 0) {
                ((HashMap<String, Boolean>) this.cache).put(column, b);
            }
        }
    }
}
