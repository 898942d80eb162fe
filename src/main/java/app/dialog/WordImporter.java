/*
 * Writes one batch of dictionary lines to the database for the download task. Each "source,dest"
 * line adds the trimmed source word to dic_en_table and a source/dest pair to vc_table, all within
 * one transaction. Afterwards, a ProgressRunnable posted to DicUpdateDialog's main handler reports
 * the running line count, and a 50 ms pause follows. importedCount accumulates across calls, so
 * one instance carries the count through all batches.
 */
package app.dialog;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import app.tasks.TaskRunnable;

public final class WordImporter {
    public final TaskRunnable host;
    public int importedCount;

    public WordImporter(TaskRunnable task) {
        this.host = task;
        this.importedCount = 0;
    }

    public final void importWords(String[] lines) {
        TaskRunnable host = this.host;
        // host.target must be a DicUpdateDialog whose onCreate has run. Its wordDao supplies the
        // database, and its mainHandler receives progress.
        SQLiteDatabase database = ((DicUpdateDialog) host.target).wordDao.helper.getWritableDatabase();
        database.beginTransaction();
        try {
            // The count is raised by the whole batch before any insert, so progress counts these
            // lines even if the batch rolls back.
            this.importedCount = lines.length +this.importedCount;
            for (String line : lines) {
                // A line without a comma makes column[1] throw ArrayIndexOutOfBoundsException,
                // which rolls the whole batch back.
                String[] column = line.split(",");

                String word = column[0].trim();

                // Insert the word once if it contains any non-whitespace character
                int len = word.length(), idx;
                // Finds the first non-whitespace code point, inserts once and breaks. A blank word
                // therefore adds no dic_en_table row but still gets a vc_table row.
                for (idx = 0; idx < len; idx += Character.charCount(word.codePointAt(idx))) {
                    if (!Character.isWhitespace(word.codePointAt(idx))) {
                        ContentValues values = new ContentValues();
                        // Every row inserted into dic_en_table gets country_code 1.
                        values.put("country_code", 1);
                        int len1 = word.length();
                        int start;
                        // Strips whitespace from both ends by code point, which also removes
                        // characters trim() keeps, such as a leading ideographic space.
                        for (start = 0; start < len1; start += Character.charCount(word.codePointAt(start))) {
                            if (!Character.isWhitespace(word.codePointAt(start))) {
                                break;
                            }
                        }
                        int end;
                        for (end = len1; end > start; end -= Character.charCount(Character.codePointBefore(word, end))) {
                            if (!Character.isWhitespace(Character.codePointBefore(word, end))) {
                                break;
                            }
                        }
                        String wtrim = word.substring(start, end);
                        String trim1 = wtrim;
                        values.put("word", trim1);
                        database.insert("dic_en_table", null, values);
                        break;
                    }
                }

                // Every pair gets the host's value (the language pair id) as vc_ct_id, so all
                // batches of one run share it.
                long j = host.value;
                String trim3 = column[0].trim();
                String trim4 = column[1].trim();
                ContentValues values2 = new ContentValues();
                values2.put("vc_ct_id", j);
                values2.put("source", trim3);
                values2.put("dest", trim4);
                database.insert("vc_table", null, values2);
            }
            // The batch commits only if every line was inserted without throwing; the transaction
            // ends either way.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }

        ((DicUpdateDialog) host.target).mainHandler.post(new ProgressRunnable(this, 1));

        try {
            // Each batch ends with a 50 ms pause; an interrupt is printed and the method returns
            // normally.
            Thread.sleep(50);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
