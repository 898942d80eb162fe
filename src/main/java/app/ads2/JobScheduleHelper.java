/*
 * Queues near-immediate runs of DataUpdateJobService through the system JobScheduler: one job that
 * updates with notifications, and one that updates for a given widget without them. The scheduler
 * is fetched lazily from the first context passed in. Each method schedules only while no job with
 * id 106 is pending.
 */
package app.ads2;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.os.PersistableBundle;

import com.galsalix.newsfollower.service.DataUpdateJobService;

public final class JobScheduleHelper {
   public static JobScheduleHelper instance;
   public JobScheduler scheduler;

   public static JobScheduleHelper getInstance() {
      if(instance == null) {
         instance = new JobScheduleHelper();
      }

      return instance;
   }

   public final void scheduleNotificationJob(Context context) {
      if(this.scheduler == null) {
         this.scheduler = (JobScheduler)context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
      }

      JobScheduler scheduler = this.scheduler;
      // Job 105 carries need_notification 1, asks for any network and has a 1000 ms override
      // deadline, so it runs about one second after scheduling even if the network requirement is
      // not yet met.
      if(scheduler != null && scheduler.getPendingJob(106) == null) {
         PersistableBundle extras = new PersistableBundle();
         extras.putInt("need_notification", 1);
         JobInfo info = (new JobInfo.Builder(105, new ComponentName(context.getApplicationContext(), DataUpdateJobService.class))).setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY).setOverrideDeadline(1000L).setExtras(extras).build();
         this.scheduler.schedule(info);
      }

   }

   public final void scheduleWidgetJob(int widgetId, Context context) {
      if(this.scheduler == null) {
         this.scheduler = (JobScheduler)context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
      }

      JobScheduler scheduler = this.scheduler;
      // While a widget job is pending, a request for another widget id is dropped rather than
      // added, since both would use id 106.
      if(scheduler != null && scheduler.getPendingJob(106) == null) {
         PersistableBundle extras = new PersistableBundle();
         extras.putInt("need_notification", 0);
         extras.putInt("widget_id", widgetId);
         JobInfo info = (new JobInfo.Builder(106, new ComponentName(context.getApplicationContext(), DataUpdateJobService.class))).setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY).setOverrideDeadline(1000L).setExtras(extras).build();
         this.scheduler.schedule(info);
      }

   }
}
