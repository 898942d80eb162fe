/*
 * Runs the ad-host list update on a looper thread. Message 100 asks the holder for the remote
 * list's size and download token, then either starts a download through the shared adSiteCheck
 * task or only refreshes the newest stored row. Message 102 carries the downloaded text, which
 * replaces the ad_site table and may fill the in-memory host set. The holder's enabled flag is
 * true while a check or download is under way, and a finished download re-sends message 101 to the
 * holder's payload handler. Only a non-zero kind does this work; kind 0 passes messages to the
 * base handler.
 */
package app.ads2;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.billing.AdHostList;
import app.core.TaskHolder;
import app.dispatch3.SwitchCallbackAdapter;
import app.prefs.PrefsHelper;

import com.galsalix.newsfollower.R;
import com.galsalix.newsfollower.activity.MainActivity;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * kind picks the branch in handleMessage; owner supplies the shared task state (source, payload,
 * enabled) and the download helpers.
 */
public final class AdSiteHandler extends Handler {
   public final int kind;
   public final TaskHolder owner;

   public AdSiteHandler(TaskHolder holder, Looper looper, int kind) {
      super(looper);
      this.kind = kind;
      this.owner = holder;
   }

   @Override
   public final void handleMessage(Message message) {
      int kind = this.kind;
      TaskHolder holder = this.owner;
      switch(kind) {
      case 0:
         super.handleMessage(message);
         if(message.what == 101) {
            Object source = holder.source;
         }
         break;
      default:
         super.handleMessage(message);
         // The adapter's target is cast to MainActivity for string resources and the database
         // helper, so the source must wrap a MainActivity; a null source makes every message a
         // no-op.
         SwitchCallbackAdapter adapter = (SwitchCallbackAdapter)holder.source;
         if(adapter != null) {
            int what = message.what;
            if(what == 100) {
               holder.enabled = true;
               // fetchDownloadToken returns two strings or null: slot 0 is parsed as a long and
               // compared with the stored size, and slot 1 is appended to the URL as the token. A
               // null result ends the check with enabled false.
               String[] fileInfo = holder.fetchDownloadToken(((MainActivity)adapter.target).getString(R.string.url_ad_site_list));
               if(fileInfo != null) {
                  SwitchCallbackAdapter current = (SwitchCallbackAdapter)holder.source;
                  long fileSize = Long.parseLong(fileInfo[0]);
                  String token = fileInfo[1];
                  MainActivity activity = (MainActivity)current.target;
                  boolean downloading;
                  // A missing key reads as 0, so the first check downloads unless the remote size
                  // is also 0.
                  if(((Long)PrefsHelper.getInstance().getValue(activity.getApplicationContext(), "ad_host_file_size", Long.valueOf(0L))).longValue() != fileSize) {
                     // The new size is stored before the download starts, so a later check that
                     // finds the same size takes the unchanged branch; a failed download clears it.
                     PrefsHelper.getInstance().putLong(fileSize, activity.getApplicationContext(), "ad_host_file_size");
                     // The download URL is the list URL plus "?alt=media&token=" and the token,
                     // and it is posted to the static adSiteCheck holder, not to this handler's
                     // own holder.
                     TaskHolder.adSiteCheck.postMessage(activity.getString(R.string.url_ad_site_list) + "?alt=media&token=" + token);
                     downloading = true;
                  } else {
                     // file unchanged: only refresh the timestamp of the newest row
                     SQLiteOpenHelper helper = activity.adRequestHelper.helper;
                     SQLiteDatabase db = helper.getWritableDatabase();
                     ContentValues values = new ContentValues();
                     values.put("updated_at", Long.valueOf(System.currentTimeMillis()));
                     String[] whereArgs = new String[1];
                     // Only the row with the newest updated_at is touched; with an empty table
                     // latestId stays -1 and the update looks for _id -1.
                     Cursor cursor = helper.getReadableDatabase().rawQuery("select _id from ad_site order by updated_at desc limit 1;", null);
                     int latestId = -1;
                     if(cursor != null) {
                        if(cursor.moveToFirst()) {
                           latestId = cursor.getInt(0);
                        }
                        cursor.close();
                     }
                     whereArgs[0] = String.valueOf(latestId);
                     db.update("ad_site", values, "_id = ?", whereArgs);
                     downloading = false;
                  }
                  // enabled stays true only while a download is pending; the unchanged branch ends
                  // the check at once.
                  holder.enabled = downloading;
               } else {
                  holder.enabled = false;
               }
            } else if(what == 102) {
               String content = (String)message.obj;
               if(content != null) {
                  ArrayList lines = holder.readUrlLines(content);
                  if(lines != null) {
                     SQLiteOpenHelper helper = ((MainActivity)((SwitchCallbackAdapter)holder.source).target).adRequestHelper.helper;
                     // The old rows are deleted before, and outside, the transaction that inserts
                     // the new ones, so the downloaded list replaces the whole table.
                     helper.getWritableDatabase().execSQL("DELETE FROM ad_site;");
                     SQLiteDatabase db = helper.getWritableDatabase();
                     db.beginTransaction();
                     for(String domain : (ArrayList<String>)lines) {
                        ContentValues values = new ContentValues();
                        values.put("domain", domain);
                        // Each row reads the clock at its own insert, so rows of one batch can
                        // carry slightly different times.
                        values.put("updated_at", Long.valueOf(System.currentTimeMillis()));
                        db.insert("ad_site", null, values);
                     }
                     db.setTransactionSuccessful();
                     db.endTransaction();
                     // The host set is filled only while it is still empty, so later downloads
                     // refresh the table but not a non-empty set.
                     HashSet hosts = AdHostList.hosts;
                     if(hosts.isEmpty()) {
                        hosts.addAll(lines);
                     }
                  } else {
                     // The download failed: the stored size is cleared, so the next check
                     // downloads again.
                     PrefsHelper.getInstance().putLong(0L, ((MainActivity)((SwitchCallbackAdapter)holder.source).target).getApplicationContext(), "ad_host_file_size");
                  }
               }

               // Runs whether or not content was present, so a null result also ends the update;
               // removing pending 101s first leaves exactly one queued.
               holder.enabled = false;
               ((Handler)holder.payload).removeMessages(101);
               ((Handler)holder.payload).sendEmptyMessage(101);
            }
         }
      }

   }
}
