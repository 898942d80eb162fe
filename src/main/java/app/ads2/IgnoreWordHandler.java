/*
 * Keeps a per-locale list of ignore words in step with a remote file. Message 100 compares the
 * file's size with the size stored under igW_<locale>_file, then either starts a download through
 * the holder or records the check time under igW_<locale>_updated. Message 102 parses the
 * downloaded lines into URL rows and the word rows belonging to each, replacing only rows of this
 * handler's locale. The holder's enabled flag is true while a check or download is running, and a
 * finished download re-sends message 101 to the holder's payload handler.
 */
package app.ads2;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.core.TaskHolder;
import app.db.AppTable;
import app.dispatch3.SwitchCallbackAdapter;
import app.prefs.PrefsHelper;
import app.tasks.ThemedActivity;

import newsdb.NewsDatabase;

import java.util.ArrayList;

public final class IgnoreWordHandler extends Handler {
   public final String baseUrl;
   public final String locale;
   public final TaskHolder owner;

   public IgnoreWordHandler(TaskHolder holder, Looper looper, String baseUrl, String locale) {
      super(looper);
      this.owner = holder;
      this.baseUrl = baseUrl;
      this.locale = locale;
   }

   @Override
   public final void handleMessage(Message message) {
      super.handleMessage(message);
      TaskHolder holder = this.owner;
      // The source's target must be a ThemedActivity, which gives the context and the database;
      // with no source, every message is ignored.
      if((SwitchCallbackAdapter)holder.source != null) {
         int what = message.what;
         String locale = this.locale;
         boolean downloading = false;
         String key;
         // 100: same size check as the ad list. A changed size is stored before the download
         // begins, and cleared again if the download fails.
         if(what == 100) {
            holder.enabled = true;
            String url = this.baseUrl;
            String[] fileInfo = holder.fetchDownloadToken(url);
            if(fileInfo != null) {
               SwitchCallbackAdapter adapter = (SwitchCallbackAdapter)holder.source;
               long fileSize = Long.parseLong(fileInfo[0]);
               String token = fileInfo[1];
               PrefsHelper prefs = PrefsHelper.getInstance();
               ThemedActivity activity = (ThemedActivity)adapter.target;
               StringBuilder builder = new StringBuilder();
               builder.append("igW_");
               builder.append(locale);
               builder.append("_file");
               // For locale ko the key is igW_ko_file; the same prefix with _updated holds the
               // time of the last unchanged check.
               key = builder.toString();
               // A missing key reads as 0, so the first check downloads unless the remote size is
               // also 0.
               long storedSize = ((Long)prefs.getValue(activity.getApplicationContext(), key, Long.valueOf(0L))).longValue();
               if(storedSize != fileSize) {
                  prefs = PrefsHelper.getInstance();
                  activity = (ThemedActivity)adapter.target;
                  builder = new StringBuilder();
                  builder.append("igW_");
                  builder.append(locale);
                  builder.append("_file");
                  key = builder.toString();
                  prefs.putLong(fileSize, activity.getApplicationContext(), key);
                  builder = new StringBuilder();
                  builder.append(url);
                  builder.append("?alt=media&token=");
                  builder.append(token);
                  String downloadUrl = builder.toString();
                  // Unlike the ad list, the download is posted to this handler's own holder.
                  holder.postMessage(downloadUrl);
                  downloading = true;
               } else {
                  prefs = PrefsHelper.getInstance();
                  activity = (ThemedActivity)adapter.target;
                  long now = System.currentTimeMillis();
                  builder = new StringBuilder();
                  builder.append("igW_");
                  builder.append(locale);
                  builder.append("_updated");
                  // An unchanged file touches no rows; only the time of the check is stored.
                  prefs.putLong(now, activity.getApplicationContext(), builder.toString());
               }
            }

            // When the token lookup fails, downloading stays false, so enabled drops back to false
            // with no download started.
            holder.enabled = downloading;
         } else if(what == 102) {
            String content = (String)message.obj;
            if(content != null) {
               ArrayList lines = holder.readUrlLines(content);
               if(lines != null) {
                  NewsDatabase store = ((ThemedActivity)((SwitchCallbackAdapter)holder.source).target).themeManager;
                  AppTable urlTable = store.ignoreWordUrlTable;
                  AppTable wordTable = store.wordCountTable;
                  // Only this locale's URL rows are deleted, so other locales' lists stay in
                  // place.
                  urlTable.helper.getWritableDatabase().delete("ignore_word_url", "locale = ?", new String[]{locale});
                  SQLiteDatabase db = wordTable.helper.getWritableDatabase();
                  long parentId = -1L;
                  // a URL line starts a new group, the lines after it are that group's words
                  for(String line : (ArrayList<String>)lines) {
                     // The pattern needs "http:" or "https:" plus at least one more character
                     // across the whole line; any other line counts as a word.
                     if(line.matches("http(s)?:.+")) {
                        // Each group's words go in their own transaction. The previous group's
                        // transaction, begun even when its URL row was ignored, is committed
                        // before the next URL row is written.
                        if(db.inTransaction()) {
                           db.setTransactionSuccessful();
                           db.endTransaction();
                        }
                        ContentValues values = new ContentValues();
                        values.put("base_url", line);
                        values.put("updated_at", Long.valueOf(System.currentTimeMillis()));
                        values.put("locale", locale);
                        // If the insert is ignored or fails, parentId becomes -1 and the words
                        // after it are skipped until the next URL line.
                        parentId = urlTable.helper.getWritableDatabase().insertWithOnConflict("ignore_word_url", null, values, SQLiteDatabase.CONFLICT_IGNORE);
                        // deleteById is given the new id, including -1, before this group's word
                        // rows go in.
                        wordTable.deleteById(parentId);
                        db.beginTransaction();
                        continue;
                     }
                     // Lines U1, a, b, U2, c store a and b under U1's id and c under U2's; word
                     // lines before the first URL line are dropped.
                     if(parentId != -1L) {
                        ContentValues values = new ContentValues();
                        values.put("parent_id", Long.valueOf(parentId));
                        values.put("word", line);
                        db.insert("word_cnt", null, values);
                     }
                  }
                  // Commits the last group, whose transaction no later URL line closes.
                  if(db.inTransaction()) {
                     db.setTransactionSuccessful();
                     db.endTransaction();
                  }
               } else {
                  // The download failed: the stored size is cleared, so the next check downloads
                  // again.
                  PrefsHelper.getInstance().putLong(0L, ((ThemedActivity)((SwitchCallbackAdapter)holder.source).target).getApplicationContext(), "igW_" + locale + "_file");
               }
            }

            // enabled is cleared even when content is null; removing pending 101s first leaves
            // exactly one queued on the payload handler.
            holder.enabled = false;
            ((Handler)holder.payload).removeMessages(101);
            ((Handler)holder.payload).sendEmptyMessage(101);
         }
      }

   }
}
