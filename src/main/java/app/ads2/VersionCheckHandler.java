/*
 * Checks the remote version list and decides whether the update dialog is shown. In a non-zero
 * kind, message 100 fetches the list's token and posts a download to the shared versionCheck task,
 * and message 102 parses the result into MainActivity.updateAvailable. In kind 0, message 101
 * shows the activity's update dialog when that flag is set. The holder's enabled flag marks a
 * check in progress.
 */
package app.ads2;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.common.ActivityRef;
import app.core.TaskHolder;
import app.prefs.PrefsHelper;

import com.galsalix.newsfollower.R;
import com.galsalix.newsfollower.activity.MainActivity;

import java.util.ArrayList;
import java.util.Iterator;

public final class VersionCheckHandler extends Handler {
   public final int kind;
   public final TaskHolder owner;

   public VersionCheckHandler(TaskHolder holder, Looper looper, int kind) {
      super(looper);
      this.kind = kind;
      this.owner = holder;
   }

   @Override
   public final void handleMessage(Message message) {
      int kind = this.kind;
      TaskHolder holder = this.owner;
      ActivityRef ref;
      if(kind != 0) {
         super.handleMessage(message);
         ref = (ActivityRef)holder.source;
         if(ref != null) {
            int what = message.what;
            if(what == 100) {
               holder.enabled = true;
               String[] fileInfo = holder.fetchDownloadToken(((MainActivity)ref.host).getString(R.string.url_version_list));
               if(fileInfo != null) {
                  ActivityRef current = (ActivityRef)holder.source;
                  Long.parseLong(fileInfo[0]);
                  String token = fileInfo[1];
                  StringBuilder builder = new StringBuilder();
                  builder.append(((MainActivity)current.host).getString(R.string.url_version_list));
                  builder.append("?alt=media&token=");
                  builder.append(token);
                  String url = builder.toString();
                  // Unlike the ad and ignore-word lists there is no size comparison, so every
                  // successful token lookup starts a download.
                  TaskHolder.versionCheck.postMessage(url);
                  holder.enabled = true;
               } else {
                  holder.enabled = false;
               }
            } else if(what == 102) {
               String content = (String)message.obj;
               if(content != null) {
                  ArrayList lines = holder.readUrlLines(content);
                  if(lines != null) {
                     ActivityRef current = (ActivityRef)holder.source;
                     ((MainActivity)current.host).updateAvailable = true;
                     Iterator iterator = lines.iterator();

                     // each line is "<versionCode>,<flag>"
                     while(iterator.hasNext()) {
                        // Zero-width spaces and outer whitespace are removed before splitting, and
                        // lines without exactly two comma-separated parts are skipped.
                        String line = ((String)iterator.next()).replace("\u200b", "").trim();
                        String[] parts = line.split(",");
                        if(parts.length == 2) {
                           int listedVersion = Integer.parseInt(parts[0]);
                           Context context = ((MainActivity)current.host).getApplicationContext();
                           // If the package lookup fails, the installed version is taken as 1.
                           int versionCode = 1;
                           try {
                              versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
                           } catch (PackageManager.NameNotFoundException e) {
                           }
                           if(listedVersion < versionCode && parts[1].equals("true")) {
                              PrefsHelper.getInstance().putLong(System.currentTimeMillis(), ((MainActivity)current.host).getApplicationContext(), "check_available_app_time");
                              ((MainActivity)current.host).updateAvailable = false;
                              break;
                           }
                        }
                     }
                  }
               }

               // Runs even when content is null, so the check ends with enabled false and exactly
               // one 101 queued on the payload handler.
               holder.enabled = false;
               ((Handler)holder.payload).removeMessages(101);
               ((Handler)holder.payload).sendEmptyMessage(101);
            }
         }
      } else {
         super.handleMessage(message);
         ref = (ActivityRef)holder.source;
         // Kind 0 reacts only to 101, the code the non-zero branch re-sends after a download, and
         // shows the dialog through the support fragment manager.
         if(ref != null && message.what == 101) {
            MainActivity activity = (MainActivity)ref.host;
            if(activity.updateAvailable) {
               activity.updateDialog.show(activity.getSupportFragmentManager());
            }
         }
      }

   }
}
