/*
 * Holds the shared state of a background data update: a queue of keyword jobs, the worker threads
 * that drain it and the job parameters, and stops those workers on request.
 */
package app.ads2;

import android.app.job.JobParameters;


import java.util.concurrent.ConcurrentLinkedQueue;

public final class DataUpdateManager {
   public static DataUpdateManager instance;
   public boolean stopped;
   public UpdateJobState jobState;
   public Thread workerThread;
   public JobParameters jobParams;
   public DataUpdateThread[] workers;
   /**
    * Each entry is a String array that DataUpdateThread unpacks into id, keyword, region and
    * source.
    */
   public final ConcurrentLinkedQueue jobQueue = new ConcurrentLinkedQueue();
   public final Object stateLock = new Object();
   public final Object queueLock = new Object();

   /**
    * Does nothing while workerThread is null, so a second call is a no-op; otherwise workers must
    * be non-null. A failing interrupt is printed and the loop continues.
    */
   public final void stopWorkers() {
      if(this.workerThread != null) {
         this.stopped = true;
         DataUpdateThread[] workers = this.workers;
         int count = workers.length;

         for(int i = 0; i < count; ++i) {
            DataUpdateThread worker = workers[i];
            if(worker != null) {
               worker.running = false;

               try {
                  worker.interrupt();
               } catch (Exception e) {
                  e.printStackTrace();
               }
            }
         }

         this.workerThread = null;
      }

   }
}
