/*
 * Reads the block words stored for one location from general_block_word_table, using the helper
 * inherited from DatabaseTable.
 */
package app.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public final class BlockWordTable extends DatabaseTable {
    public static final String[] URLS = new String[]{"https://blog.example/2023/11/korea.html", "https://blog.example/2024/02/us.html"};
    public static final int[] LOCATION_IDS = new int[] {1, 2};

    public final ArrayList getBlockWords(int location_id) {
        ArrayList<String> words = new ArrayList<String>();
        SQLiteDatabase db = helper.getReadableDatabase();
        // The int id is joined into the SQL text as a decimal number, and only the word column is
        // selected, read below at index 0.
        Cursor c = db.rawQuery("select word from "+"general_block_word_table where location_id = "+location_id+';', null);
        // With no matching rows the loop is skipped and an empty list is returned; the cursor is
        // closed either way.
        if(c.getCount() > 0 && c.moveToFirst()) {
            do {
                words.add(c.getString(0));
            } while(c.moveToNext());
        }
        c.close();
        return words;
    }

    public BlockWordTable(SQLiteOpenHelper helper) {
        super(helper);
    }
}
