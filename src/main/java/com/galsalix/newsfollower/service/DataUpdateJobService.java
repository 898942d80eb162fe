/*
 * Runs the scheduled news update job. onCreate sets up shared singletons: the notification helper,
 * the repository, and an update manager with five worker slots and fresh job state. onStartJob
 * starts a cleanup of old news at most once per day. When the extras hold no widget id, it queues
 * every keyword that is due and starts one update thread per stored country plus one for the
 * device country. Otherwise it updates only the source that one widget shows. Queued keyword jobs
 * are drained by the manager's single worker thread. onStopJob stops the workers and asks to be
 * rescheduled when jobs are still waiting.
 */
package com.galsalix.newsfollower.service;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.os.BaseBundle;

import com.galsalix.newsfollower.R;

import app.dispatch.DispatchRunnable;

import app.ads2.UpdateJobState;

import java.util.ArrayList;

import app.ads2.DataUpdateThread;
import app.ads2.DataUpdateManager;
import app.ads2.NotificationHelper;

import app.prefs.PrefsHelper;

import app.news.NewsRepository;

import job.UpdateTask;

import app.locale.LocaleUtils;

import data.feed.CountryInfo;
import data.feed.Record;

@SuppressWarnings("all")
public class DataUpdateJobService extends JobService {
    public DataUpdateManager updateManager;
    public NewsRepository repository;
    public NotificationHelper notificationHelper;
    public boolean needNotification = false;

    @Override
    public final void onCreate() {
        super.onCreate();
        if (NotificationHelper.instance == null) {
            NotificationHelper.instance = new NotificationHelper();
        }
        notificationHelper = NotificationHelper.instance.init(getApplicationContext());
        repository = NewsRepository.getInstance(getApplicationContext());
        if (DataUpdateManager.instance == null) {
            DataUpdateManager.instance = new DataUpdateManager();
        }
        DataUpdateManager instance = DataUpdateManager.instance;
        // This runs on every service creation and replaces the worker array and job state, even
        // when the manager already existed.
        instance.workers = new DataUpdateThread[5];
        instance.jobState = new UpdateJobState(this);
        updateManager = instance;
    }

    @Override
    public final boolean onStartJob(JobParameters jobParameters) {
        // The stored time is in epoch milliseconds, and 0 means the cleanup has never run.
        long lastDeletionTimestamp = (long) PrefsHelper.getInstance().getValue(this, "old_news_delete_time", 0L);
        // 86400000 ms is 24 hours; a last run 25 hours ago starts the cleanup. The new time is
        // saved before the thread starts, so a second job within a day skips the cleanup even if
        // the thread fails.
        boolean shouldDeleteOldNews = lastDeletionTimestamp == 0L || (System.currentTimeMillis() - lastDeletionTimestamp) > 86400000L;
        if (shouldDeleteOldNews) {
            PrefsHelper.getInstance().putLong(System.currentTimeMillis(), this, "old_news_delete_time");
            Thread thread = new Thread(new DispatchRunnable(29, this));
            thread.start();
        }
        BaseBundle bundle = jobParameters.getExtras();
        // A missing key reads as 0, so only an explicit 1 turns notifications on.
        needNotification = bundle.getInt("need_notification") == 1;
        // -1 marks a run that no single widget asked for.
        int widgetId = bundle.getInt("widget_id", -1);
        if (widgetId == -1) {
            ArrayList<Record> records = repository.keywordDao.getKeywords();
            for (Record record : records) {
                long cycleTime = record.priority;
                // priority is read as minutes. For example, priority 30 gives 1,800,000 ms, and a
                // keyword whose createdAt is older than that is queued. A newer one only has its
                // widgets reload the data already stored.
                long newsTime = (long) cycleTime * 60 * 1000;
                if (System.currentTimeMillis() - record.createdAt > newsTime) {
                    // Job fields go in this order: keyword id, keyword, region, URL template,
                    // source. The worker depends on this order.
                    String[] job = {String.valueOf(record.rowId), record.key, record.value, record.description, record.name};
                    updateManager.jobQueue.offer(job);
                } else {
                    refreshWidget(record.rowId);
                }
            }
            // Each stored country gets its own update thread in mode 0.
            ArrayList<CountryInfo> countryEntities = repository.updateCheckDao.getGoogleUpdateChecks();
            for (CountryInfo countryEntity : countryEntities) {
                Context context = this.getApplicationContext();
                long countryId = countryEntity.id;
                String country = countryEntity.countryCode;
                UpdateTask task = new UpdateTask(this, context, country, countryId, 0);
                Thread thread = new Thread(task);
                thread.start();
            }
            Context context = this.getApplicationContext();
            String country = LocaleUtils.getCurrentCountry(this.getApplicationContext());
            // One more task, in mode 1, covers the device's current country under a fixed id.
            long updateId = 89999999L;
            UpdateTask task = new UpdateTask(this, context, country, updateId, 1);
            Thread thread = new Thread(task);
            thread.start();
        } else {
            // The id stored for this widget chooses among three paths: the device-country task, a
            // country task, or a single keyword job.
            long updateId = repository.widgetDao.getWidgetUrl(widgetId);
            if (updateId == 89999999L) {
                Context context = this.getApplicationContext();
                String country = LocaleUtils.getCurrentCountry(this.getApplicationContext());
                UpdateTask task = new UpdateTask(this, context, country, updateId, 1);
                Thread thread = new Thread(task);
                thread.start();
            } else if (updateId >= 90000000L) {
                // For example, an id of 99999997 gives country row 2. An id of 99999999 gives 0,
                // which updates the literal "current" country under that same id.
                long countryId = 99999999L - updateId;
                Thread thread;
                if (countryId == 0L) {
                    Context context = this.getApplicationContext();
                    thread = new Thread(new UpdateTask(this, context, "current", 99999999L, 0));
                } else {
                    CountryInfo countryEntity = repository.updateCheckDao.getUpdateCheck(countryId);
                    Context context = this.getApplicationContext();
                    long id = countryEntity.id;
                    String s = countryEntity.countryCode;
                    thread = new Thread(new UpdateTask(this, context, s, id, 0));
                }
                thread.start();
            } else {
                Record rssEntity = repository.keywordDao.getKeyword(updateId);
                // A widget that points to a deleted keyword queues nothing.
                if (rssEntity != null) {
                    String[] job = {String.valueOf(rssEntity.rowId), rssEntity.key, rssEntity.value, rssEntity.description, rssEntity.name};
                    updateManager.jobQueue.offer(job);
                }
            }
        }
        // The latest parameters are kept on the shared manager; onStopJob overwrites them as well.
        updateManager.jobParams = jobParameters;
        // start the worker thread only once
        synchronized (updateManager) {
            synchronized (updateManager.stateLock) {
                if (updateManager.workerThread == null) {
                    // Clears the flag left by an earlier stop before the new worker starts.
                    updateManager.stopped = false;
                    updateManager.workerThread = new Thread(new DispatchRunnable(28, updateManager));
                    updateManager.workerThread.start();
                }
            }
        }
        // Returning true tells the system that the job is still running after this method returns,
        // while the work goes on in background threads.
        return true;
    }

    @Override
    public final boolean onStopJob(JobParameters jobParameters) {
        boolean empty = updateManager.jobQueue.isEmpty();
        updateManager.jobParams = jobParameters;
        updateManager.stopWorkers();
        // Returning true asks the system to reschedule, so a retry is requested only when queued
        // jobs were left unprocessed.
        return !empty;
    }

    /**
     * Does nothing when there is no repository or the keyword has no widgets. Otherwise it tells
     * those widgets that their list data changed, so they reload it.
     */
    public final void refreshWidget(long rowId) {
        if (repository != null) {
            int[] widgetIds = repository.getWidgetIds(rowId);
            if (widgetIds != null) {
                AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(this.getApplicationContext());
                appWidgetManager.notifyAppWidgetViewDataChanged(widgetIds, R.id.widget_list_view);
            }
        }
    }
}
