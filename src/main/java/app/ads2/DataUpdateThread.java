/*
 * Worker that takes one job from the manager's queue, fetches news for its keyword from the source
 * the job names, and, when new articles arrived, may post a notification and always refreshes the
 * widget. The manager is reached through callback.host's target. The worker ends by clearing the
 * running flag of the thread in the manager's slot for its index and interrupting it.
 */
package app.ads2;

import android.app.PendingIntent;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import app.common.ActivityRef;
import app.dispatch.DispatchRunnable;
import app.locale.LocaleUtils;
import com.galsalix.newsfollower.R;
import com.galsalix.newsfollower.activity.MainActivity;
import com.galsalix.newsfollower.service.DataUpdateJobService;
import data.feed.Record;

public final class DataUpdateThread extends Thread {
   public ActivityRef callback;
   public final int index;
   public boolean running;

   public DataUpdateThread(int index) {
      this.index = index;
   }

   @Override
   public final void run() {
      super.run();
      this.running = true;
      ActivityRef callback = this.callback;
      DataUpdateManager manager = (DataUpdateManager)((DispatchRunnable)callback.host).target;
      // With no job state or an empty queue the worker skips straight to the shutdown steps; poll
      // can still return null if another worker took the last job first.
      if(manager.jobState != null && !manager.jobQueue.isEmpty()) {
         DataUpdateManager current = (DataUpdateManager)((DispatchRunnable)callback.host).target;
         // Each worker counts its own new articles: with the manager's one shared UpdateJobState, a
         // worker started meanwhile reset or overwrote newCount before the notification read it.
         UpdateJobState state = new UpdateJobState(current.jobState.service);
         String[] job = (String[])current.jobQueue.poll();
         if(job != null) {
            // Job layout: slot 0 is the keyword id as a decimal number, 1 the keyword, 2 the
            // region, 3 a value passed on to the fetch, 4 the source name.
            long keywordId = Long.parseLong(job[0]);
            String keyword = job[1];
            String source = job[4];
            // The new-item count is reset so an unknown source leaves 0 and nothing is notified.
            state.newCount = 0;
            if(source.equals("GOOGLE")) {
               String region = job[2];
               // The region "current" is replaced by the device's country; any other value is used
               // as the country directly, and the language is resolved from that country.
               String country = region.equals("current") ? LocaleUtils.getCurrentCountry(state.service.getApplicationContext()) : region;
               String language = LocaleUtils.resolveLanguage(state.service.getApplicationContext(), country);
               state.newCount = state.service.repository.fetchKeywordNews(keywordId, job[3], keyword, country, language);
            } else if(source.equals("NAVER")) {
               DataUpdateJobService service = state.service;
               state.newCount = service.repository.fetchNaverNews(service.getApplicationContext(), keywordId, job[3], keyword);
            }

            if(state.newCount > 0) {
               // Notifying needs three things: the helper allows it, needNotification is set and the
               // keyword's alert is on.
               if(state.service.notificationHelper.isNotificationAllowed()) {
                  DataUpdateJobService service = state.service;
                  if(service.needNotification) {
                     Record record = service.repository.keywordDao.getKeyword(keywordId);
                     if(record != null && record.enabled) {
                        NotificationHelper helper = service.notificationHelper;
                        Object[] args = new Object[2];
                        int newCount = state.newCount;
                        Intent intent = new Intent(service, MainActivity.class);
                        intent.putExtra("keyword_id", keywordId);
                        intent.addFlags(67141632);
                        // The keyword id serves as the pending-intent request code and, plus 10,
                        // as the notification id: keyword 7 gives request code 7 and notification
                        // 17, so a new alert for the same keyword replaces the old one.
                        int requestCode = (int)keywordId;
                        PendingIntent pendingIntent = PendingIntent.getActivity(service, requestCode, intent, LocaleUtils.getPendingIntentFlags());
                        NotificationCompat.Builder builder = NotificationHelper.buildNotification(service, helper.notificationManager, helper.settings.getNotifyState());
                        args[0] = newCount;
                        args[1] = keyword;
                        builder.setContentText(service.getString(R.string.keyword_notification_text, args));
                        builder.setContentIntent(pendingIntent);
                        helper.notificationManager.notify(requestCode + 10, builder.build());
                     }
                  }
               }

               // The widget refresh runs for every job with new items, whether or not a
               // notification was posted.
               state.service.refreshWidget(keywordId);
            }
         }
      }

      // The slot for this index is read from the manager again; its flag is cleared and it is
      // interrupted, and an exception from interrupt is only printed.
      DataUpdateThread worker = ((DataUpdateManager)((DispatchRunnable)this.callback.host).target).workers[this.index];
      if(worker != null) {
         worker.running = false;

         try {
            worker.interrupt();
         } catch (Exception e) {
            e.printStackTrace();
         }
      }

      this.running = false;
   }
}
